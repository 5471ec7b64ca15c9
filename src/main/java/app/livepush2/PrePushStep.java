/*
 * Requests a StreamProviderConfig with the prePush call, stores it on the shared config and
 * chooses the push destination strategy before advancing. When isOrigin is set, the first ping
 * address is probed, and ConnectivityProbeListener makes the choice and calls next asynchronously.
 * Otherwise PushCdnStrategy is installed at once and next is called. A request error goes straight
 * to callback.error with the server's code and message.
 */
package app.livepush2;

import app.live.model.BaseResponse;
import app.live.model.StreamProviderConfig;
import app.livepush.LiveNetworkRequester;

import com.kwai.video.arya.Arya;
import com.kwai.video.arya.AryaManager;
import com.kwai.video.ksmedialivekit.PushCdnStrategy;
import com.kwai.video.ksmedialivekit.network.NetworkRequester;

public class PrePushStep implements PushStep {
    @Override
    public void start(@androidx.annotation.NonNull final StepCallback callback, final StepContext context) {
        NetworkRequester requester = context.networkRequester();
        // The cast assumes the context's requester is a LiveNetworkRequester; any other type
        // throws ClassCastException here.
        LiveNetworkRequester liveRequester = (LiveNetworkRequester) requester;
        liveRequester.request(liveRequester.api.prePush(), new NetworkRequester.Listener() {
            @Override
            public void onSuccess(BaseResponse response) {
                StreamProviderConfig streamProviderConfig = (StreamProviderConfig) response;
                // The config is stored before branching, so later steps see it on either path.
                context.config().streamProviderConfig = streamProviderConfig;
                if (streamProviderConfig.isOrigin) {
                    Arya arya = AryaManager.getInstance().createArya(context.appContext());
                    // Only index 0 of pingAddrs is probed, so an empty list throws here; 1000 and
                    // 100 are passed to probeConnectivity as given.
                    arya.probeConnectivity(streamProviderConfig.pingAddrs.get(0),
                            1000,
                            100,
                            new ConnectivityProbeListener(context, callback, arya)
                    );
                } else {
                    PushCdnStrategy strategy = new PushCdnStrategy();
                    context.pushClient().setPushDestinationStrategy(strategy);
                    callback.next();
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.error(code, message);
            }
        }, "prePush");
    }
}
