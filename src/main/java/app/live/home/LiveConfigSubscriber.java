package app.live.home;

import com.kwai.oversea.utility.util.GsonUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

import livedata.LiveStreamInfo;
import livedata.VideoConfig;
import app.util5.StringUtils;

/**
 * Emits liveConfig once after trying to parse its video config. It never calls onComplete.
 */
public final class LiveConfigSubscriber implements ObservableOnSubscribe {
    public final LiveStreamInfo liveConfig;

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        LiveStreamInfo liveStreamInfo = this.liveConfig;
        // The whole stream info as JSON; the server puts aryaConfig in it.
        String configJson = GsonUtils.getGson().toJson(liveStreamInfo);
        VideoConfig videoConfig = null;
        if (!StringUtils.isEmpty(configJson)) {
            // aryaConfig is itself a JSON string. The path is aryaConfig, then mediaCfgMap, then
            // livestream, then video. The re-serialized video is written back up the path, and the
            // whole JSON is stored in videoPushRes.
            try {
                JSONObject jSONObject = new JSONObject(configJson);
                JSONObject jSONObject2 = new JSONObject(jSONObject.getString("aryaConfig"));
                JSONObject optJSONObject = jSONObject2.optJSONObject("mediaCfgMap");
                JSONObject optJSONObject2 = optJSONObject.optJSONObject("livestream");
                VideoConfig parsedConfig = GsonUtils.getGson().fromJson(optJSONObject2.getString("video"), VideoConfig.class);
                liveStreamInfo.mRealVideoConfig = parsedConfig;
                optJSONObject2.putOpt("video", new JSONObject(GsonUtils.getGson().toJson(parsedConfig)));
                optJSONObject.putOpt("livestream", optJSONObject2);
                jSONObject2.putOpt("mediaCfgMap", optJSONObject);
                jSONObject.putOpt("aryaConfig", String.valueOf(jSONObject2));
                liveStreamInfo.videoPushRes = jSONObject.toString();
                videoConfig = parsedConfig;
            } catch (Exception unused) {
            }
        }
        // Reached after any parse failure too, including a missing key. videoPushRes is then left
        // unchanged, mRealVideoConfig becomes null even if it was set just before the failure.
        liveStreamInfo.mRealVideoConfig = videoConfig;
        observableEmitter.onNext(liveStreamInfo);
    }

    public LiveConfigSubscriber(LiveStreamInfo liveStreamInfo) {
        this.liveConfig = liveStreamInfo;
    }
}
