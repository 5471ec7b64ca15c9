/*
 * Holds the stream, push and provider settings of one push session and turns them into an
 * Arya.AryaConfig, while the identity getters come from delegate. getFrameKey and getSubKey read
 * the push config's stream id and push URL. buildAryaConfig copies frame rate, bitrates, key-frame
 * interval and resolution from videoConfig, using fixed defaults when videoConfig is null. It also
 * stores the resolution it picks in the resolution field, so a later call reuses that value
 * instead of resolving again.
 */
package app.video;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.live.model.LivePushConfig;
import app.live.model.StreamConfig;
import app.live.model.StreamProviderConfig;

import com.kwai.video.arya.Arya;

import app.media.VideoResolutions;

import java.io.File;

/**
 * The identity getters forward to delegate, which supplies the device, user and app identity.
 */
public class AryaConfigProvider implements VideoConfigBase {
    /**
     * Every identity getter dereferences this, so it has to be set.
     */
    @NonNull
    public VideoConfigBase delegate;

    public StreamConfig videoConfig;

    public StreamProviderConfig streamProviderConfig;

    public LivePushConfig livePushConfig;

    public VideoBitrateConfig bitrateConfig;

    public VideoResolutions.Size2 resolution;

    public String traceId;
    public String appKey;
    public File cacheDir;
    public boolean enabled;

    public AryaConfigProvider(VideoConfigBase delegate) {
        this.delegate = delegate;
    }


    public String getDeviceId() {
        return delegate.getDeviceId();
    }

    public String getFrameKey() {
        // Prefers the push config's stream id. It falls back to streamProviderConfig.liveStreamId when that
        // id is empty or null, and stays "" when both configs are null.
        String streamId = livePushConfig != null ?
                livePushConfig.getLiveStreamId()
                : "";
        if (TextUtils.isEmpty(streamId) && streamProviderConfig != null) {
            streamId = streamProviderConfig.liveStreamId;
        }
        return streamId;
    }

    public String getSubKey() {

        // This returns an empty string rather than null when no push config is set.
        return livePushConfig != null ? livePushConfig.pushRtmpUrl : "";
    }

    public String getAppName() {
        return delegate.getAppName();
    }

    public String getChannel() {
        return delegate.getChannel();
    }

    public String getRegion() {
        return delegate.getRegion();
    }

    public String getAppUserId() {
        return delegate.getAppUserId();
    }

    public String getAppVersion() {
        return delegate.getAppVersion();
    }

    public Arya.AryaConfig buildAryaConfig() {
        Arya.AryaConfig config = new Arya.AryaConfig();
        config.isAnchor = true;
        config.ktpFlowMode = 1;
        config.videoEnableHwEnc = false;
        config.enableFrameRateDynAdapt = true;
        // Without videoConfig the target is 15 fps, and the bitrates default to init 450, min 200
        // and max 550.
        config.videoTargetFps = this.videoConfig != null ? this.videoConfig.fps
                : 15;
        config.deviceId = getDeviceId();
        config.appUserId = getAppUserId();
        config.appVersion = getAppVersion();
        config.appName = getAppName();


        // qosUploadInterval takes the stream's iFrameInterval, the same source as
        // videoKeyFrameInterval below, and defaults to 4.
        config.qosUploadInterval = this.videoConfig != null ?
                this.videoConfig.iFrameInterval : 4;
        config.videoInitBitrateKbps = this.videoConfig != null ?
                (int) this.videoConfig.initVideoBitrate : 450;
        config.videoMinBitrateKbps = this.videoConfig != null ?
                (int) this.videoConfig.minVideoBitrate : 200;
        config.videoMaxBitrateKbps = this.videoConfig != null ?
                (int) this.videoConfig.maxVideoBitrate : 550;
        config.qosEnableFlag = 3;
        // A resolution set beforehand wins; otherwise it is resolved from videoConfig.videoConfig
        // and kept in the field.
        this.resolution = resolution != null ? this.resolution : VideoResolutions.resolve(this.videoConfig.videoConfig);
        config.videoTargetWidth = this.resolution.width;
        config.videoTargetHeight = this.resolution.height;
        config.videoEnableCrop = true;
        config.videoKeyFrameInterval = videoConfig != null ?
                videoConfig.iFrameInterval : 4;
        // The encoder and nested config objects are assigned by reference, and only when present,
        // so absent ones leave the new config's own values.
        if (videoConfig != null && videoConfig.videoConfig != null) {
            if (videoConfig.videoConfig.x264CodecConfig != null) {
                config.videoEncConfig = videoConfig.videoConfig.x264CodecConfig;
            }

            if (videoConfig.videoConfig.aryaConfig != null) {
                config.aryaConfig = videoConfig.videoConfig.aryaConfig;
            }
        }

        return config;
    }
}
