package app.ntp;

import android.os.SystemClock;

import app.concurrent.AppExecutors;
import remoteconfig.ConfigManager;
import app.core3.DomainConfig;
import init.PassthroughInterceptor;
import app.util5.DebugFlags;
import app.util5.MainHandler;

import com.velbeno.utility.AppConstants;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Estimates current time from one timed sync plus the monotonic clock since then.
 */
public class NtpClient {

    public interface Callback2 {
    }

    public static final ExecutorService executor;
    public static final List<String> ntpHosts;
    static {
        // Hosts from remote config win; the built-in list is used only when config gives null or
        // an empty list.
        List<String> hosts = ConfigManager.getConfig().ntpHosts;

        if (hosts == null || hosts.isEmpty()) {
            hosts = Arrays.asList(DomainConfig.ntpHosts);
        }

        if (DebugFlags.enabled) {
            Arrays.toString(hosts.toArray());
            int logLevel = AppConstants.logLevel;
        }

        ntpHosts = hosts;
        // A single pool, so sync requests run one at a time in submission order.
        executor = AppExecutors.newSinglePool("HttpSntpClient");
    }

    public OkHttpClient httpClient;
    public long ntpTime;
    public long syncElapsed;
    public Long cachedTime = -1L;

    public NtpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Connect and read each give up after six seconds.
        builder.connectTimeout(6000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(6000L, TimeUnit.MILLISECONDS);
        builder.addInterceptor(PassthroughInterceptor.INSTANCE);

        httpClient = builder.build();
    }

    public static final class Holder {
        public static final NtpClient INSTANCE = new NtpClient();
    }

    public static NtpClient getInstance() {
        return Holder.INSTANCE;
    }

    /** Syncs on the NTP thread; the callback then runs on the main thread. */
    public void syncAsync(Callback2 callback) {
        ((ThreadPoolExecutor) executor).execute(new talvenix.chrome.base.DispatchRunnable(this, callback));
    }

    /** Tells the listener the time on the main thread at once when known, otherwise after a sync. */
    public void addListener(Callback2 listener) {
        if (getNtpTime() != null) {
            MainHandler.post(new talvenix.chrome.base.TaskRunnable(this, listener));
        } else {
            syncAsync(listener);
        }
    }

    /** The synced time, or the device clock while no sync has succeeded. */
    public long wallClockTime() {
        Long time = getNtpTime();
        return time == null ? System.currentTimeMillis() : time;
    }

    /** Current time estimated from the last sync, or null if no sync has happened yet. */
    public Long getNtpTime() {
        if (ntpTime == 0L) {
            return null;
        }

        // Elapsed realtime is monotonic and keeps counting in deep sleep, so wall-clock changes
        // don't skew this. E.g. syncElapsed 10000 and now 15000 gives ntpTime + 5000.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        return elapsedRealtime - syncElapsed + ntpTime;
    }
}
