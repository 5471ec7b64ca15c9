/*
 * Callable that wraps a blocking OkHttp request, with the behaviour fixed by the constructor used.
 * A URL gets a GET whose success is returned as a Boolean, while a prepared Call is executed and
 * its Response returned as is.
 */
package app.debug;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestTask implements Callable {
    /**
     * Created once when the class loads and used only by URL tasks; Call tasks run on whichever
     * client built their Call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    public final Object arg;
    public final int kind;

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                String url = (String) this.arg;
                Request request = new Request.Builder().get().url(url).build();
                // Blocks on a shared client and returns only a Boolean success flag; network
                // failures throw IOException.
                try (Response response = CLIENT.newCall(request).execute()) {
                    // isSuccessful is true only for a status code from 200 to 299.
                    return response.isSuccessful();
                }
            default:
                // The caller owns the returned Response and must close it; OkHttp lets a Call
                // execute only once, so calling this task a second time throws.
                return ((Call) this.arg).execute();
        }
    }

    public RequestTask(String url) {
        this.kind = 0;
        this.arg = url;
    }

    public RequestTask(Call call) {
        this.kind = 1;
        this.arg = call;
    }
}
