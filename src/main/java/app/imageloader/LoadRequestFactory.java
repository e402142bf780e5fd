package app.imageloader;

import android.graphics.BitmapFactory;

import com.telritix.app.xrichtext.XRichText;

import java.io.InputStream;
import java.net.URL;

public final class LoadRequestFactory {
    // fetches a picture of a rich text from its URL
    public static final XRichText.ImageLoader IMAGE_LOADER = url -> {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    };

    private LoadRequestFactory() {
    }
}
