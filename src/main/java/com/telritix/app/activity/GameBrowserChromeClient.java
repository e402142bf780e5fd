/*
 * Closes the shared AppUtils.loadingDialog once a page reports 100 progress; any exception from
 * dismiss, such as no dialog having been shown, is only printed.
 */
package com.telritix.app.activity;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

import app.image.effects.AppUtils;

public final class GameBrowserChromeClient extends WebChromeClient{
    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            try {
                AppUtils.loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
