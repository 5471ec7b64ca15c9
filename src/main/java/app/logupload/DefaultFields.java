/*
 * A mapping step for a reactive stream. It takes an OkHttp Response and parses its body with the
 * shared Gson as Result of valueClass, building that generic type at runtime through the client's
 * ParameterizedTypeImpl.
 */
package app.logupload;

import app.taskconfig.Result;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Reads a notifier response body into a Result whose value has the requested class. */
final class DefaultFields implements Function<Object, Result<?>> {
    private final NotifyClient client;
    private final Class<?> valueClass;

    DefaultFields(NotifyClient client, Class<?> valueClass) {
        this.client = client;
        this.valueClass = valueClass;
    }

    @Override
    public Result<?> apply(Object value) throws IOException {
        Response response = (Response) value;
        // try-with-resources closes the body on every path, including when the IOException is
        // thrown.
        try (ResponseBody body = response.body()) {
            // A non-2xx status or a missing body throws an IOException that names the code and the
            // URL, and RxJava delivers it as a stream error.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("http " + response.code() + " for " + response.request().url());
            }
            Type type = client.new ParameterizedTypeImpl(Result.class, new Type[]{valueClass});
            return GsonFactory.gson.fromJson(body.string(), type);
        }
    }
}
