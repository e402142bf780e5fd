// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb, not served by a registry): pages open in the same
// WebView; with DISALLOW, links to other apps (non-http schemes) are not followed.
package com.just.agentweb;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {
    OpenOtherPageWays ways;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return ways == OpenOtherPageWays.DISALLOW && !request.getUrl().getScheme().startsWith("http");
    }

    public enum OpenOtherPageWays {
        DISALLOW
    }
}
