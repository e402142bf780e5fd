/*
 * Turns an HttpRequest into an OkHttp call on a shared client and reports the outcome through an
 * HttpCallback. enqueue builds the URL and headers, adds a body when body() returns one, and runs
 * the call asynchronously. A bad URL, a network failure, a body read error or a non-2xx status is
 * delivered through callback.deliver as onError. A 2xx reply's body string is delivered as
 * onSuccess.
 */
package http;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.image.effects.HttpCallback;
import multipart.Part;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Runs an {@link HttpRequest} in the background and hands the reply body to its callback. */
public class HttpCall {
    /**
     * A single client serves every call, sharing its connection pool and timeouts: 15 s to connect
     * and 30 s per read.
     */
    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public final HttpRequest request;

    public HttpCall(HttpRequest request) {
        this.request = request;
    }

    public void enqueue(HttpCallback callback) {
        Request.Builder builder;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL, and the
            // error goes to the callback instead of reaching the caller.
            builder = new Request.Builder().url(request.url);
        } catch (IllegalArgumentException e) {
            callback.deliver(() -> callback.onError(e));
            return;
        }
        // header() replaces any earlier value under the same name.
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = body();
        // With no body the builder keeps its default GET.
        if (body != null) builder.post(body);
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.deliver(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status is checked; a non-2xx code such as 404
                    // then becomes the error "HTTP 404", and its text is dropped.
                    String text = response.body().string();
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    callback.deliver(() -> callback.onSuccess(text));
                } catch (IOException e) {
                    callback.deliver(() -> callback.onError(e));
                } finally {
                    // The response is closed whether reading or delivery succeeded or failed.
                    response.close();
                }
            }
        });
    }

    private RequestBody body() {
        // Multipart is chosen only when the first element of parts is a Part. Only Part.FilePart
        // entries are then added, each as octet-stream under its field name with the file's own
        // name, and params are ignored. At least one FilePart is needed, because
        // MultipartBody.build throws when it has no parts.
        if (request.parts != null && !request.parts.isEmpty() && request.parts.get(0) instanceof Part) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Object part : request.parts) {
                if (part instanceof Part.FilePart) {
                    Part.FilePart file = (Part.FilePart) part;
                    multipart.addFormDataPart(file.name, file.file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file.file));
                }
            }
            return multipart.build();
        }
        // Without parts or params the request has no body and goes out as a GET, while an empty
        // params map still gives a POST with an empty form.
        if (request.params == null) return null;
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<?, ?> field : request.params.entrySet()) {
            // Keys and values pass through String.valueOf, so a null value is sent as the text
            // "null".
            form.add(String.valueOf(field.getKey()), String.valueOf(field.getValue()));
        }
        return form.build();
    }
}
