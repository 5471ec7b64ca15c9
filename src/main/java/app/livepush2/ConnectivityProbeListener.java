/*
 * Receives the result of the Arya connectivity probe started by PrePushStep, releases that Arya
 * instance, installs the matching destination strategy on the push client and advances the step
 * chain.
 */
package app.livepush2;

import com.kwai.video.arya.Arya;
import com.kwai.video.arya.AryaManager;
import com.kwai.video.arya.observers.ConnectivityObserver;
import com.kwai.video.ksmedialivekit.PushCdnStrategy;
import com.kwai.video.ksmedialivekit.PushOriginStrategy;

public class ConnectivityProbeListener extends ConnectivityObserver {
    public final PushStep.StepContext context;
    public final PushStep.StepCallback callback;
    public final Arya arya;

    public ConnectivityProbeListener(PushStep.StepContext context, PushStep.StepCallback callback, Arya arya) {
        this.context = context;
        this.callback = callback;
        this.arya = arya;
    }

    @Override
    public void isConnectable(boolean isConnectable) {
        // The Arya is destroyed before anything else, so each instance serves exactly one probe.
        AryaManager.getInstance().destroyArya(arya);
        // true installs PushOriginStrategy and false installs PushCdnStrategy; next() follows in
        // both cases, so an unreachable result does not end the chain with an error.
        context.pushClient().setPushDestinationStrategy(isConnectable ? new PushOriginStrategy() : new PushCdnStrategy());
        callback.next();
    }
}
