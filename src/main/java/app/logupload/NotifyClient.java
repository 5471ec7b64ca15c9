/*
 * Builds URLs under the notifier log REST path and runs requests against them as Rx Observables.
 * The OkHttp client is created on the first execute call and reused afterwards. Each response
 * passes through DefaultFields and then ResponseChecker, so a Result whose code is not 1 arrives
 * as an error.
 */
package app.logupload;

import apihost.ApiHostHolder;

import app.debug.RequestTask;
import app.taskconfig.Result;

import com.kwai.middleware.azeroth.Azeroth2;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NotifyClient {
    public String appKey;
    public OkHttpClient httpClient;

    /**
     * Describes Result<typeArguments> for reflection. The cls argument is ignored, so the raw type
     * is always Result and there is no owner type.
     */
    public class ParameterizedTypeImpl implements ParameterizedType {
        public final Type[] typeArguments;

        public ParameterizedTypeImpl(Class cls, Type[] actualTypeArguments) {
            typeArguments = actualTypeArguments;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return typeArguments;
        }

        @Override
        public Type getRawType() {
            return Result.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }

    /**
     * INSTANCE is created the first time ClientHolder is accessed, so every caller shares one
     * client.
     */
    public static final class ClientHolder {
        public static final NotifyClient INSTANCE = new NotifyClient();
    }

    public final HttpUrl buildEndpointUrl(String method) {
        HttpUrl.Builder url = new HttpUrl.Builder();
        // Any environment other than "online" uses plain http, and the same scheme is used to
        // parse the host.
        String scheme = Azeroth2.INSTANCE.getEnv().equals("online") ? "https" : "http";
        url.scheme(scheme);
        String mainHost = ApiHostHolder.Holder.INSTANCE.getHost();
        // A host may carry its port, e.g. "127.0.0.1:8080".
        HttpUrl hostUrl = HttpUrl.get(scheme + "://" + mainHost);
        url.host(hostUrl.host()).port(hostUrl.port());
        // The trailing slash leaves an empty segment that the next segment replaces, so "end"
        // gives /rest/zt/notifier/log/end?kpn=<appKey>.
        url.addPathSegments("rest/zt/notifier/log/");
        url.addPathSegment(method);
        url.addQueryParameter("kpn", this.appKey);
        return url.build();
    }

    public final <T> Observable<Result<T>> execute(Request req, Class valueClass) {
        if (httpClient == null) {
            httpClient = HttpClientFactory.createBuilder().build();
        }
        RequestTask task = new RequestTask(httpClient.newCall(req));
        // Nothing is sent until something subscribes, and subscribeOn moves the callable onto the
        // io scheduler.
        return Observable.fromCallable(task).map(new DefaultFields(this, valueClass)).map(ResponseChecker.instance).subscribeOn(Schedulers.io());
    }
}
