package app.livepush;

import livedata.LivePushConfig;
import app.live.model.PushUrlResponse;
import app.live.model.StreamConfig;
import app.live.model.StreamProviderConfig;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 直播推流接口服务
 */
public interface LivePushApi {

    /**
     * 获取推流地址
     */
    @FormUrlEncoded
    @POST("/rest/n/live/game/getPushUrl")
    Observable<LivePushConfig> fetchPushUrl(@Field("liveStreamId") String liveStreamId);

    /**
     * 切换推流地址
     */
    @FormUrlEncoded
    @POST("/rest/n/live/game/changeProvider")
    Observable<PushUrlResponse> changeProvider(@Field("liveStreamId") String liveStreamId);

    /**
     * 检查分辨率
     */
    @FormUrlEncoded
    @POST("/rest/n/live/game/checkResolution")
    Observable<StreamConfig> checkResolution(
            @Field("isHardCode") boolean isHardCode,
            @Field("videoQualityType") int videoQualityType
    );


    /**
     * 预推流
     */
    @POST("/rest/n/live/game/prePush")
    Observable<StreamProviderConfig> fetchPrePush();

    /**
     * 开始直播推流
     */
    @Multipart
    @POST("/rest/n/live/game/startPush")
    Observable<LivePushConfig> startPush(
            @Part MultipartBody.Part landscapeCover,
            @Part("hasLandscape") boolean hasLandscape,
            @Part("caption") String caption,
            @Part("pushInfo") String pushInfo
    );


    /**
     * 开始原画推流
     */
    @Multipart
    @POST("/rest/n/live/game/startPushOrigin")
    Observable<LivePushConfig> startOriginPush(
            @Part MultipartBody.Part landscapeCover,
            @Part("liveStreamId") String liveStreamId,
            @Part("hasLandscape") boolean hasLandscape,
            @Part("caption") String caption,
            @Part("pushInfo") String pushInfo,
            @Part("prePushAttach") String prePushAttach
    );

    /**
     * 停止直播推流
     */
    @FormUrlEncoded
    @POST("/rest/n/live/game/stopPush")
    Observable<Object> stopPush(
            @Field("liveStreamId") String liveStreamId
    );

}
