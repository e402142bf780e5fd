/*
 * Parses HTML on a new thread, fetching each img source as a Bitmap through imageMode. It then
 * posts the resulting text back to the view, and LinkMovementMethod makes the links tappable.
 */
package com.telritix.app.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.IOException;

/** A TextView showing HTML, its pictures fetched through {@link #imageMode}, its links clickable. */
public class XRichText extends AppCompatTextView {
    public RichTextCallback imageGetter;
    /**
     * Must be set before setRichText, because the image getter calls it for every img source.
     */
    public ImageLoader imageMode;

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    // the pictures are fetched off the UI thread, then the whole text is shown
    public void setRichText(String html) {
        new Thread(() -> {
            // Html.fromHtml calls the getter synchronously for each img tag, so image loads block
            // this worker thread instead of the UI.
            Spanned text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, source -> {
                try {
                    Drawable drawable = new BitmapDrawable(getResources(), imageMode.getBitmap(source));
                    // Bounds are set to the bitmap's own size; without them the drawable would
                    // take up no space in the text.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                } catch (IOException e) {
                    // A failed fetch returns null, and Html then falls back to its default
                    // placeholder image.
                    return null;
                }
            }, null);
            // post() moves setText onto the UI thread, since the view must not be changed from the
            // worker thread.
            post(() -> setText(text));
        }).start();
    }

    public interface ImageLoader {
        Bitmap getBitmap(String url) throws IOException;
    }

    public static class RichTextCallback {
    }
}
