/*
 * Declares the Retrofit endpoints for an anchor's live session: authorization, anchor info, gift
 * lists, stream push start and stop, viewers, stats, announcements, end info and live config.
 * Every call returns an RxJava Observable of ResponseHolder wrapping the typed body, and nothing
 * is sent until it is subscribed. Paths are relative and resolve against the Retrofit instance's
 * base URL.
 */
package app.live;

import androidx.annotation.NonNull;

import giftmodel.GiftResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.POST;
import retrofit2.http.Query;

import model.MedalResources;

import liveauth.LiveStatusResponse;
import livedata.LiveStreamInfo;
import livedata.LiveWatchersResponse;
import livedata.StopPushResponse;

import response.ResponseHolder;

import app.live.gift.GiftBundle;

import com.kwai.oversea.bean.live.AnchorInfoResponse;
import com.kwai.oversea.live.model.LiveRoomStateInfo;
import com.kwai.oversea.live.model.LiveStatsResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public interface LiveApi {

    /**
     * 开播用户认证接口
     */
    @Headers("priority:1")
    @POST("o/live/livePartner/authStatus")
    Observable<ResponseHolder<LiveStatusResponse>> getAuthStatus();

    @POST("o/live//livePartner/anchorInfo")
    Observable<ResponseHolder<AnchorInfoResponse>> getAnchorInfo();

    /**
     * 返回直播礼物列表
     */
    @FormUrlEncoded
    @POST("o/live/livePartner/gift/liveGift")
    Observable<ResponseHolder<GiftResponse>> getGiftConfig(@Field("anchorUserId") String userId);

    /**
     * 返回特殊礼物列表
     */
    @FormUrlEncoded
    @POST("o/live/livePartner/gift/specialGift")
    Observable<ResponseHolder<GiftBundle>> getGiftList(@Field("anchorUserId") String userId);

    @FormUrlEncoded
    @POST("o/live/stat")
    Observable<ResponseHolder<LiveRoomStateInfo>> getLiveStat(@Field("liveStreamId") String liveId);

    @Multipart
    @POST("o/live/livePartner/startPush")
    Observable<ResponseHolder<LiveStreamInfo>> startPush(@Part MultipartBody.Part part, @Part("caption") String caption,
                                                         @Part("notifyFans") Boolean notifyFans, @Part("cpu") Integer cpu,
                                                         @Part("clock") Double clock,
                                                         @Part("liveOriginalSource") String liveOriginalSource,
                                                         @Part("sellCartComponent") int sellCartComponent,
                                                         @Part("landscape") boolean landscape);


    /**
     * 返回直播间成员列表
     */
    @FormUrlEncoded
    @POST("o/live/livePartner/users")
    Observable<ResponseHolder<LiveWatchersResponse>> getLiveUsers(@Field("liveStreamId") String liveId);

    /**
     * 返回停止推流
     */
    @FormUrlEncoded
    @POST("o/live/livePartner/stopPush")
    Observable<ResponseHolder<StopPushResponse>> stopPush(@Field("liveStreamId") @NonNull String liveStreamId);


    /**
     * Both values are sent as form fields, and the response body is untyped.
     */
    @FormUrlEncoded
    @POST("o/live/livePartner/streamDelayV2")
    Observable<ResponseHolder<Object>> pushStreamDelay(@Field("liveStreamId") String liveId, @Field("event") int event);


    /**
     * GET request, so authorId is added as a query parameter instead of a form field.
     */
    @GET("o/live/livePartner/endInfo")
    Observable<ResponseHolder<LiveStatsResponse>> getEndInfo(@Query("authorId") String authorId);

    /**
     * on and content are sent as form fields in one request; Retrofit skips the content field if
     * it is null.
     */
    @FormUrlEncoded
    @POST("o/live/saveAnnouncement")
    Observable<ResponseHolder<Object>> saveAnnouncement(@Field("liveStreamId") String liveId, @Field("on") boolean on, @Field("content") String content);

    /**
     * 请求主播直播配置
     */
    @GET("o/live/livePartner/config")
    Observable<ResponseHolder<MedalResources>> getLiveConfig();

    /**
     * 通知主播开始直播
     */
    @FormUrlEncoded
    @POST("o/live/livePartner/startLive")
    Observable<ResponseHolder<Object>> startLive(@Field("liveStreamId") String liveStreamId,
                                                 @Field("notifyFans") boolean notifyFans);
}
