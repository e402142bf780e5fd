package http;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request of the app's HTTP layer: a GET of {@link #url}, or a POST when it carries form fields
 * or multipart parts. Its call starts with {@link HttpCall#enqueue}.
 */
public class HttpRequest {
    public String url;
    public Map<?, ?> params;
    /**
     * Insertion order is kept. The constructor copies the given headers, so later changes to the
     * caller's map don't reach this request.
     */
    public final Map<String, String> headers = new LinkedHashMap<>();
    public List<?> parts;

    public HttpRequest() {
    }

    public HttpRequest(String url, Map<?, ?> params, Map<String, String> headers, List<?> parts) {
        this.url = url;
        this.params = params;
        if (headers != null) this.headers.putAll(headers);
        this.parts = parts;
    }

    /**
     * Replaces an earlier value of the same name and returns this for chaining.
     */
    public HttpRequest header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public HttpCall build() {
        return new HttpCall(this);
    }
}
