/*
 * Requests resolution and bitrate settings through checkResolution, stores the returned
 * StreamConfig on the shared config, derives a VideoBitrateConfig from it and then advances. The
 * quality type is 2 when config.enabled is set and 1 otherwise, and the same value goes into the
 * request and into the stored bitrate config. Request errors are forwarded to callback.error
 * unchanged.
 */
package app.livepush2;

import android.text.TextUtils;

import app.live.model.BaseResponse;
import app.live.model.StreamConfig;
import app.livepush.LiveNetworkRequester;
import app.video.AryaConfigProvider;
import app.video.VideoBitrateConfig;

import com.kwai.video.ksmedialivekit.network.NetworkRequester;

public class ResolutionCheckStep implements PushStep {
    @Override
    public void start(@androidx.annotation.NonNull final StepCallback callback, final StepContext context) {
        NetworkRequester requester = context.networkRequester();
        final AryaConfigProvider config = context.config();
        int qualityType = config.enabled ? 2 : 1;
        LiveNetworkRequester liveRequester = (LiveNetworkRequester) requester;
        liveRequester.request(liveRequester.api.checkResolution(false, qualityType), new NetworkRequester.Listener() {
            @Override
            public void onSuccess(BaseResponse response) {
                StreamConfig streamConfig = (StreamConfig) response;
                config.videoConfig = streamConfig;
                VideoBitrateConfig videoBitrateConfig = new VideoBitrateConfig();
                // The response bitrates are narrowed to int by cast before being copied.
                videoBitrateConfig.maxBitRate = (int) streamConfig.maxVideoBitrate;
                videoBitrateConfig.minBitRate = (int) streamConfig.minVideoBitrate;
                videoBitrateConfig.initBitRate = (int) streamConfig.initVideoBitrate;
                videoBitrateConfig.keyFrameInterval = streamConfig.iFrameInterval;
                videoBitrateConfig.videoFrameRate = streamConfig.fps;
                videoBitrateConfig.videoQualityType = (config.enabled ? 2 : 1);
                videoBitrateConfig.videoConfig = streamConfig.videoConfig;
                // pushResolution is used only when videoConfig exists and both its pushResolution
                // and aryaConfig are non-empty; otherwise the top-level resolution field is tried,
                // and with neither present the resolution is left unset.
                if ((streamConfig.videoConfig != null && !TextUtils.isEmpty(streamConfig.videoConfig.pushResolution))
                        && !TextUtils.isEmpty(streamConfig.videoConfig.aryaConfig)) {
                    // Takes the part after the first "x", so "1280x720" gives "720"; a value with
                    // no "x" has no index 1 and throws ArrayIndexOutOfBoundsException.
                    String resolution = streamConfig.videoConfig.pushResolution.split("x")[1];
                    videoBitrateConfig.resolution = VideoBitrateConfig.parseResolution(resolution);
                } else if (!TextUtils.isEmpty(streamConfig.resolution)) {
                    String resolution = streamConfig.resolution.split("x")[1];
                    videoBitrateConfig.resolution = VideoBitrateConfig.parseResolution(resolution);
                }
                // bitrateConfig is set before next(), so the step that follows can read it.
                config.bitrateConfig = videoBitrateConfig;
                callback.next();
            }

            @Override
            public void onError(int code, String message) {
                callback.error(code, message);
            }
        }, "checkResolution");
    }
}
