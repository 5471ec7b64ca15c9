/*
 * Declares a Retrofit GET endpoint that asks for a fallback push, sending user, stream name, kpf,
 * app, channel, timestamp and sign as query parameters. The parsed response arrives as an RxJava
 * Observable.
 */
package app.livepush;

import com.kwai.video.ksmedialivekit.network.response.MiddleFallbackCdnResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FallbackCdnApi {

    @GET("/openapi/video/live/fallback/startPush")
    Observable<MiddleFallbackCdnResponse> startFallbackPush(
            @Query("user") String uid,
            @Query("liveStreamName") String liveStreamName,
            @Query("kpf") String kpf,
            @Query("app") String app,
            @Query("channel") String channel,
            @Query("timestamp") String timestamp,
            @Query("sign") String sign
    );
}
