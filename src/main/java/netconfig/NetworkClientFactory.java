package netconfig;

import java.util.concurrent.TimeUnit;

import api.ConfigProvider;
import app.device.DeviceInfo;
import app.network.HostGroup;
import app.router.Domain;
import interceptor.HostInterceptor;
import net.garrobex.HttpClientProvider;
import net.torbeto.RetryInterceptor;
import net.zalvetec.ApiCostStatReporter;
import net.zalvetec.HttpLogCollector;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import user.CurrentLiveUser;

/**
 * Builds the app's HTTP clients. When the config provider's host interceptor names a host for the
 * API group (the debug host in pre-online builds), requests are sent there instead. Requests carry
 * the signed-in user's token and api_st as cookies. Each call's cost is logged and a failing call
 * retried.
 */
public class NetworkClientFactory implements HttpClientProvider {
    public final ConfigProvider configProvider;
    private DeviceInfo listener;

    public NetworkClientFactory(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public OkHttpClient createClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            HostInterceptor hostInterceptor = configProvider.getHostInterceptor();
            Domain domain = hostInterceptor == null ? null : hostInterceptor.getDomain(HostGroup.API);
            if (domain != null && domain.getHost() != null && !domain.getHost().isEmpty()) {
                HttpUrl target = HttpUrl.parse((domain.isHttps() ? "https://" : "http://") + domain.getHost());
                if (target != null) {
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    request = request.newBuilder().url(url).build();
                }
            }
            // The signed-in user's token (AuthStore) and the api_st the sign-in stored go along as
            // cookies, as the live push client sends its own.
            String token = CurrentLiveUser.INSTANCE.getToken();
            String apiSt = CurrentLiveUser.INSTANCE.getPreference("gifshow_api_st", "");
            if (request.header("Cookie") == null && (token != null && !token.isEmpty() || apiSt != null && !apiSt.isEmpty())) {
                request = request.newBuilder().header("Cookie", "token=" + (token == null ? "" : token)
                        + "; kwaipro.api_st=" + (apiSt == null ? "" : apiSt)).build();
            }
            return chain.proceed(request);
        });
        // each call's HTTP cost goes to the analytics log, and a call that fails (a 4xx, a retryable IO
        // error) is tried again as its @Retry says
        HttpLogCollector costLog = new HttpLogCollector(new ApiCostStatReporter());
        builder.eventListenerFactory(costLog.factory);
        builder.addInterceptor(costLog.listenerHelper);
        builder.addInterceptor(new RetryInterceptor());
        return builder.build();
    }

    @Override
    public boolean accepts(HostGroup group) {
        return true;
    }

    @Override
    public void setListener(DeviceInfo listener) {
        this.listener = listener;
    }

    @Override
    public net.garrobex.IdcConfig getSettings() {
        return null;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public DeviceInfo getCallback() {
        return listener;
    }
}
