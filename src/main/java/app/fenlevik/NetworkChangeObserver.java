/*
 * Reacts to network state changes by rerunning host probes. On each update that carries a usable
 * network (current neither INIT nor NONE), it skips if a batch ran less than five minutes ago.
 * Otherwise it empties the pending queue, gives every known host a fresh WAIT result and submits
 * one ServerTestTask per host.
 */
package app.fenlevik;

import android.os.SystemClock;

import app.network2.NetworkInfo2;
import app.networkstate.NetworkStateHolder;
import com.velbeno.utility.AppConstants;

import java.util.Observable;
import java.util.Observer;

public final class NetworkChangeObserver implements Observer {
    public final LongConnectionTester tester;

    @Override
    public final void update(Observable ob, Object data) {
        LongConnectionTester t = this.tester;
        if (data instanceof NetworkStateHolder) {
            NetworkStateHolder event = (NetworkStateHolder) data;
            boolean isValid = (event.getCurrent() != NetworkInfo2.INIT && event.getCurrent() != NetworkInfo2.NONE) ? true : false;
            if (isValid) {
                long currentTime = SystemClock.elapsedRealtime();
                long testTimeDelta = currentTime - t.lastTestTime;
                // A lastTestTime of 0 bypasses the gap. Example: with a 300000 ms interval, a last
                // batch 120000 ms ago gives a skip, and 300000 ms or more runs a batch.
                boolean skipTest = testTimeDelta < LongConnectionTester.NET_TEST_MIN_INTERVAL && t.lastTestTime > 0;
                if (skipTest) {
                    int debug = AppConstants.DEBUG;
                } else {
                    t.lastTestTime = SystemClock.elapsedRealtime();
                    LongConnectionTester.queue.clear();

                    for (String server : t.serverStatus.keySet()) {
                        LongConnectionTester.TestResult result = new LongConnectionTester.TestResult();
                        // The fresh result replaces the old one at once, so HostRouter ranks this
                        // host as none until the probe finishes; a task still running from an
                        // earlier batch writes only to its own old result.
                        t.serverStatus.put(server, result);
                        LongConnectionTester.executor.submit(t.new ServerTestTask(server, result));
                        String.format("retest server:%s", server);
                        int debug = AppConstants.DEBUG;
                    }
                }
            }
        }
    }


    public NetworkChangeObserver(LongConnectionTester tester) {
        this.tester = tester;
    }
}
