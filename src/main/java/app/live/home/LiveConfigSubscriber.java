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
                JSONObject root = new JSONObject(configJson);
                JSONObject aryaConfig = new JSONObject(root.getString("aryaConfig"));
                JSONObject mediaCfgMap = aryaConfig.optJSONObject("mediaCfgMap");
                JSONObject livestream = mediaCfgMap.optJSONObject("livestream");
                VideoConfig parsedConfig = GsonUtils.getGson().fromJson(livestream.getString("video"), VideoConfig.class);
                liveStreamInfo.mRealVideoConfig = parsedConfig;
                livestream.putOpt("video", new JSONObject(GsonUtils.getGson().toJson(parsedConfig)));
                mediaCfgMap.putOpt("livestream", livestream);
                aryaConfig.putOpt("mediaCfgMap", mediaCfgMap);
                root.putOpt("aryaConfig", String.valueOf(aryaConfig));
                liveStreamInfo.videoPushRes = root.toString();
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
