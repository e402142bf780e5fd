// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb, not served by a registry): the platform's own.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
