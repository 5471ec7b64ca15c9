/*
 * Contract for one stage of the live-push setup: start receives a StepContext sharing the app
 * context, config, long connection, requester and push client. Each implementation shown finishes
 * by calling next or error on the callback, often from an asynchronous listener.
 */
package app.livepush2;

import android.content.Context;

import app.video.AryaConfigProvider;

import com.kwai.video.ksmedialivekit.LivePushClient;
import com.kwai.video.ksmedialivekit.LongConnectionDelegate;
import com.kwai.video.ksmedialivekit.network.NetworkRequester;

public interface PushStep {
    public interface StepContext {
        @androidx.annotation.NonNull
        Context appContext();

        @androidx.annotation.NonNull
        AryaConfigProvider config();

        @androidx.annotation.NonNull
        LongConnectionDelegate longConnection();

        @androidx.annotation.NonNull
        NetworkRequester networkRequester();

        @androidx.annotation.NonNull
        LivePushClient pushClient();
    }

    public interface StepCallback {
        /**
         * PushStartStep passes 2 for a missing traceId or cache directory; the other steps forward
         * the server's code and message.
         */
        void error(int code, String message);

        void next();
    }

    void start(@androidx.annotation.NonNull StepCallback stepCallback, StepContext stepContext);
}
