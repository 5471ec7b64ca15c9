/*
 * Builds one Retrofit instance with a plain OkHttp client, the RxJava 2 call adapter and a Gson
 * converter. The base URL is https plus the first entry of the host list.
 */
package app.livepush;

import com.google.gson.Gson;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHolder {
    public static volatile RetrofitHolder instance;
    public Retrofit retrofit;

    public RetrofitHolder(List<String> hosts) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        OkHttpClient okHttpClient = builder
                .build();
        retrofitBuilder.client(okHttpClient);
        final RxJava2CallAdapterFactory factory = RxJava2CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(factory);
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        // Only the first host is used; an empty list throws IndexOutOfBoundsException here.
        retrofitBuilder.baseUrl("https://" + hosts.get(0));
        this.retrofit = retrofitBuilder.build();
    }
}
