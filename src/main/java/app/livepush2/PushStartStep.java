/*
 * Checks that the config has a traceId and an existing cacheDir, then asks the installed
 * destination strategy to request the start of pushing. On success it connects the long connection
 * with the config, initialises Arya on the push client and calls next, in that order. A failed
 * check or request is reported through callback.error.
 */
package app.livepush2;

import android.text.TextUtils;

import app.live.model.BaseResponse;
import app.video.AryaConfigProvider;

import com.kwai.video.ksmedialivekit.LivePushClient;
import com.kwai.video.ksmedialivekit.LongConnectionDelegate;
import com.kwai.video.ksmedialivekit.network.NetworkRequester;

import java.io.File;

/**
 * 发送请求通知推流中心开始推流
 */
public class PushStartStep implements PushStep {
    @Override
    public void start(@androidx.annotation.NonNull final StepCallback callback, final StepContext context) {
        final LivePushClient pushClient = context.pushClient();
        final AryaConfigProvider config = context.config();
        final LongConnectionDelegate connection = context.longConnection();
        File captionFile = config.cacheDir;
        // A missing traceId, a null cacheDir, or a directory that does not exist fails with code 2
        // before any request is sent.
        if (TextUtils.isEmpty(config.traceId) || captionFile == null || !captionFile.exists()) {
            callback.error(2, "Caption or Cover File Missing");
        } else {
            // The strategy used here is whatever an earlier setPushDestinationStrategy call
            // installed, such as the one made by PrePushStep or ConnectivityProbeListener.
            pushClient.getPushDestinationStrategy().requestStartPush(pushClient, new NetworkRequester.Listener() {
                @Override
                public void onSuccess(BaseResponse response) {
                    connection.connect(config);
                    pushClient.initArya();
                    callback.next();
                }

                @Override
                public void onError(int code, String message) {
                    callback.error(code, message);
                }
            });
        }
    }
}
