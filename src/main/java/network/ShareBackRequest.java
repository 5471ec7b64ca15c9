package network;

import com.velbeno.gifshow.model.response.ShortUrlResponse;

import io.reactivex.Observable;
import response.ResponseHolder;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Share-back server: reports that a user came back into the app through a shared link, and turns
 * share links into short links.
 */
public interface ShareBackRequest {
    @FormUrlEncoded
    @POST("/rest/n/share/shareBack/report")
    Observable<ResponseHolder<Object>> reportShareBack(@Field("targetUrl") String targetUrl,
            @Field("shareInfo") String shareInfo, @Field("flowType") String flowType,
            @Field("launchState") String launchState, @Field("cameraSource") String cameraSource,
            @Field("extra") String extra);

    /** Turns a share link into the short link that is sent to the share platform. */
    @FormUrlEncoded
    @POST("/rest/n/share/shortLink")
    Observable<ResponseHolder<ShortUrlResponse>> share(@Field("url") String url, @Field("extraInfo") String extraInfo);
}
