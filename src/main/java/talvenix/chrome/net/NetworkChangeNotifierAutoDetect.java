package talvenix.chrome.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Watches connectivity changes while registered; each change runs the given task on the
 * notifier's thread, but only while it is still registered.
 */
public class NetworkChangeNotifierAutoDetect extends BroadcastReceiver {
    public volatile boolean registered;
    public final Runnable onChange;

    public NetworkChangeNotifierAutoDetect(Runnable onChange) {
        this.onChange = onChange;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        runIfRegistered(this, onChange);
    }

    public static void runIfRegistered(NetworkChangeNotifierAutoDetect detect, Runnable task) {
        if (detect.registered && task != null) {
            task.run();
        }
    }
}
