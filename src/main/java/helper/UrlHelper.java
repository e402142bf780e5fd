package helper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import utils.LinkUtils;

/** Links pasted by the user. */
public final class UrlHelper {
    private UrlHelper() {
    }

    // the link inside a pasted share text
    public static String extractLink(String text) {
        return LinkUtils.normalize(text);
    }

    // blocking: the address the link ends at after its redirects (the link itself when it can't be reached)
    public static String resolveUrl(String url) {
        // Call this off the main thread. Any failure, including a malformed link, returns the
        // input unchanged. A new client is made per call, and try-with-resources closes the
        // response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.request().url().toString();
        } catch (Exception e) {
            return url;
        }
    }
}
