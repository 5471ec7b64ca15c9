/*
 * A Callable with two modes. Given a URL, it sends a GET through a new OkHttpClient and returns
 * whether the response was successful, meaning an HTTP status from 200 to 299. Given a file, it
 * returns the image size that BitmapUtils reads from the file's absolute path.
 */
package app.report;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import media2.BitmapUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class UrlCheckCallable implements Callable {

    @Override
    public final Object call() throws IOException {
        switch (this.type) {
            case 0:
                String url = (String) this.value;
                // try-with-resources closes the response. A network failure comes out as an
                // IOException rather than as false.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().get().url(url).build()).execute()) {
                    return Boolean.valueOf(response.isSuccessful());
                }
            default:
                return BitmapUtils.getImageSize(((File) this.value).getAbsolutePath());
        }
    }

    public UrlCheckCallable(String url) {
        this.type = 0;
        this.value = url;
    }

    public UrlCheckCallable(File file) {
        this.type = 1;
        this.value = file;
    }

    public final Object value;
    public final int type;
}
