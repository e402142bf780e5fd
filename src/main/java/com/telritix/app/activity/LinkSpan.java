/*
 * Clickable text span that passes its text view and text to the details link handler. After that
 * call it asks the handler's listener, if one is set, to animate the layout with the argument 2.
 * Underline and colour are read from the handler every time the span is drawn.
 */
package com.telritix.app.activity;

import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public final class LinkSpan extends ClickableSpan {
    public final AppDetailsActivity.DetailLinkHandler handler;
    public final TextView textView;
    public final String text;

    public LinkSpan(AppDetailsActivity.DetailLinkHandler linkHandler, TextView textView, String text) {
        super();
        this.handler = linkHandler;
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        // Posting to a new Handler runs the work after the current click dispatch returns;
        // Handler() uses the calling thread's looper, which is the main thread for clicks.
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                handler.onLinkClick(textView, text);
                if (handler.listener != null) {
                    ((AppDetailsActivity.OnTransitionListener) handler.listener).animateLayout(2);
                }
            }
        });
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Style values come from the handler, so changing them there changes every span that
        // shares it.
        textPaint.setUnderlineText(handler.underline);
        textPaint.setColor(handler.linkColor);
    }
}
