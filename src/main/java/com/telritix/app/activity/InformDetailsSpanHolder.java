/*
 * Rich text callback that only keeps the inform details listener; the class shown overrides
 * nothing.
 */
package com.telritix.app.activity;

import com.telritix.app.xrichtext.XRichText;

public final class InformDetailsSpanHolder extends XRichText.RichTextCallback {
    public final InformDetailsListener listener;

    public InformDetailsSpanHolder(InformDetailsListener listener) {
        this.listener = listener;
    }
}
