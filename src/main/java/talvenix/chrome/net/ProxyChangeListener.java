package talvenix.chrome.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.os.Handler;
import android.os.Looper;

/**
 * Follows the system proxy setting: the proxy-change broadcast is handed to the listener's thread,
 * which keeps the latest proxy host and port and tells its delegate.
 */
public class ProxyChangeListener {
    public interface Delegate {
        void proxySettingsChanged(String host, int port);
    }

    /** Receives the system broadcast and passes it on through the listener's handler. */
    public static class ProxyReceiver extends BroadcastReceiver {
        public final ProxyChangeListener owner;

        public ProxyReceiver(ProxyChangeListener owner) {
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Proxy.PROXY_CHANGE_ACTION.equals(intent.getAction())) {
                owner.handler.post(new ReceiverRunnable(this, intent));
            }
        }

        public static void handleOnOwner(ProxyReceiver receiver, Intent intent) {
            handleIntent(receiver.owner, intent);
        }
    }

    public final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    public Delegate delegate;
    public String host;
    public int port;

    public static void handleIntent(ProxyChangeListener listener, Intent intent) {
        String host = System.getProperty("http.proxyHost");
        int port;
        try {
            port = Integer.parseInt(System.getProperty("http.proxyPort", "-1"));
        } catch (NumberFormatException e) {
            port = -1;
        }
        listener.host = host;
        listener.port = port;
        if (listener.delegate != null) {
            listener.delegate.proxySettingsChanged(host, port);
        }
    }
}
