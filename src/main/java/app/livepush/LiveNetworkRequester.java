/*
 * Builds the Retrofit client for the LivePushApi endpoints and runs its calls. Each request passes
 * through AppInfo, then SignatureInterceptor, which rewrites and signs the body, and gets its
 * cookies from LiveCookieJar. request() runs a call on the IO scheduler and delivers the result on
 * the main thread, sending success to TaskConsumer and failure to ResultCallback.
 */
package app.livepush;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.kwai.video.ksmedialivekit.network.NetworkRequester;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import app.live.model.BaseResponse;
import app.logupload.ResultCallback;
import app.report.TaskConsumer;
import app.video.AryaConfigProvider;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LiveNetworkRequester implements NetworkRequester {
    public LivePushApi api;

    public LiveNetworkRequester(AryaConfigProvider aryaConfigProvider) {
        // A non-empty appKey is used as the host name; otherwise the default host is used.
        String host = TextUtils.isEmpty(aryaConfigProvider.appKey) ? "api.live.example" : aryaConfigProvider.appKey;
        Retrofit.Builder builder2 = new Retrofit.Builder();
        builder2.baseUrl("https://" + host);
        // Interceptors run in the order they are added, so SignatureInterceptor sees the request
        // after AppInfo has handled it.
        builder2.client(new OkHttpClient.Builder().addInterceptor(new AppInfo(null))
                .addInterceptor(new SignatureInterceptor(aryaConfigProvider))
                .cookieJar(new LiveCookieJar(aryaConfigProvider))
                .build());
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder2.addConverterFactory(converterFactory);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        builder2.addCallAdapterFactory(callAdapterFactory);
        api = builder2.build().create(LivePushApi.class);
    }

    /**
     * The method name goes to both callbacks, so they can tell which call finished.
     */
    public final <V extends BaseResponse> void request(
            Observable<V> call, Listener<V> listener, String method
    ) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new TaskConsumer(method, listener),
                        new ResultCallback(method, listener));
    }
}
