/*
 * Adapts two network callbacks to Runnable so they can be posted elsewhere. Type 0 hands a
 * proxy-change Intent to ProxyReceiver.handleOnOwner, and type 1 passes a task to runIfRegistered;
 * arg carries that Intent or task.
 */
package talvenix.chrome.net;

import android.content.Intent;

public final class ReceiverRunnable implements Runnable {
    public final Object arg;
    public final Object target;
    public final int type;

    public ReceiverRunnable(NetworkChangeNotifierAutoDetect detect, Runnable task) {
        this.type = 1;
        this.target = detect;
        this.arg = task;
    }

    public ReceiverRunnable(ProxyChangeListener.ProxyReceiver receiver, Intent intent) {
        this.type = 0;
        this.target = receiver;
        this.arg = intent;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ProxyChangeListener.ProxyReceiver.handleOnOwner((ProxyChangeListener.ProxyReceiver) this.target, (Intent) this.arg);
                return;
            case 1:
            // Any code other than 0 takes the auto-detect branch.
            default:
                NetworkChangeNotifierAutoDetect.runIfRegistered((NetworkChangeNotifierAutoDetect) this.target, (Runnable) this.arg);
                return;
        }
    }
}
