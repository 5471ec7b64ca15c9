package td;

import com.kwai.oversea.live.connect.LivePushClient;

import livelog.LiveLogger;
import ui.util.DateFormats;

/**
 * Keeps the live kit's log lines in the push client's status log, newest first, at most 20.
 */
public class LogListener implements LiveLogger.Listener {
    private final LivePushClient client;

    public LogListener(LivePushClient client) {
        this.client = client;
    }

    @Override
    public void onLog(String tag, String message) {
        synchronized (client.statusLog) {
            if (client.statusLog.size() >= 20) {
                client.statusLog.remove(client.statusLog.size() - 1);
            }
            client.statusLog.add(0, DateFormats.format(System.currentTimeMillis()) + " " + tag + " " + message);
        }
    }
}
