/*
 * Runs synchronously on the calling thread: it builds an OkHttp request from the requester's base
 * URL plus path and executes it with the requester's client. The Gson-parsed body, or any
 * exception, goes to the callback, which may be null.
 */
package request;

import com.google.gson.Gson;
import com.kwai.middleware.azeroth.network.ApiRequester;

import java.util.Map;

import app.core.ResultCallback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One middleware API call: query params in the URL, form params in the body for POST, headers
 * added as given; the JSON reply is parsed as the result type and handed to the callback.
 */
public class RequestTask<T> implements Runnable {
    public final ApiRequester requester;
    public final String path;
    public final String method;
    public final Map<String, String> query;
    public final Map<String, String> headers;
    public final Map<String, String> form;
    public final Class<T> resultType;
    public final ResultCallback<T> callback;

    public RequestTask(ApiRequester requester, String path, String method, Map<String, String> query,
            Map<String, String> headers, Map<String, String> form, Class<T> resultType, ResultCallback<T> callback) {
        this.requester = requester;
        this.path = path;
        this.method = method;
        this.query = query;
        this.headers = headers;
        this.form = form;
        this.resultType = resultType;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // HttpUrl.get throws IllegalArgumentException for a malformed base URL plus path, and
            // the catch below turns that into onError.
            HttpUrl.Builder url = HttpUrl.get(requester.baseUrl + path).newBuilder();
            if (query != null) {
                for (Map.Entry<String, String> entry : query.entrySet()) {
                    url.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            Request.Builder request = new Request.Builder().url(url.build());
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    request.addHeader(entry.getKey(), entry.getValue());
                }
            }
            // Any method other than POST, matched case-insensitively, leaves the builder's default
            // GET, and the form map is then ignored.
            if ("POST".equalsIgnoreCase(method)) {
                FormBody.Builder body = new FormBody.Builder();
                if (form != null) {
                    for (Map.Entry<String, String> entry : form.entrySet()) {
                        body.add(entry.getKey(), entry.getValue());
                    }
                }
                // With a null or empty form map the POST still carries an empty form body.
                request.post(body.build());
            }
            // try-with-resources closes the response, and with it the body, whether parsing
            // succeeds or throws.
            try (Response response = requester.client.newCall(request.build()).execute()) {
                ResponseBody body = response.body();
                // A non-2xx reply such as 404 becomes "HTTP 404 for " plus the path and reaches
                // onError through the catch below.
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code() + " for " + path);
                }
                T result = new Gson().fromJson(body.string(), resultType);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        } catch (Exception e) {
            // Exceptions thrown from onSuccess are caught here too, so a callback that fails in
            // onSuccess then also gets onError.
            if (callback != null) {
                callback.onError(e);
            }
        }
    }
}
