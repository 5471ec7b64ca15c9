package app.speedtest;

import com.kuaishou.godzilla.idc.KwaiIDCHost;
import com.kuaishou.godzilla.idc.KwaiSpeedTestRequestGenerator;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the speed-test request for a host: a GET of the given REST path on that host.
 */
public class RestRequestBuilder implements KwaiSpeedTestRequestGenerator {
    public final OkHttpClient client;
    public final String path;

    public RestRequestBuilder(OkHttpClient client, String path) {
        this.client = client;
        this.path = path;
    }

    @Override
    public Request generateRequest(KwaiIDCHost host) {
        return new Request.Builder().url(host + path).get().build();
    }
}
