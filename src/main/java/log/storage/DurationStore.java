/*
 * Singleton over the private preferences file "evmero_duration_store". The holder class creates
 * the one instance, and the file is opened on first use with the context from EvmeroManager, which
 * must be set by then. Readers return 0 for missing keys, and the clear methods remove keys with
 * an asynchronous apply.
 */
package log.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.evmero.task.EvmeroManager;

/**
 * Persisted analytics durations and settings: the app-usage and heartbeat time accumulated since
 * the last report, plus server-pushed intervals, kept in one preferences file.
 */
public final class DurationStore {
    public static final class DurationStoreHolder {
        public static final DurationStore instance = new DurationStore();
    }

    /**
     * These keys are stored in the file; the clear methods remove them rather than writing 0.
     */
    private static final String APP_USAGE_DURATION = "app_usage_snapshot_duration";
    private static final String HEART_BEAT_DURATION = "heartbeat_snapshot_duration";

    private volatile SharedPreferences preferences;

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside it stops two threads from both opening the file.
     */
    public SharedPreferences getPreferences() {
        if (preferences == null) {
            synchronized (this) {
                if (preferences == null) {
                    Context context = EvmeroManager.Holder.INSTANCE.context;
                    preferences = context.getSharedPreferences("evmero_duration_store", Context.MODE_PRIVATE);
                }
            }
        }
        return preferences;
    }

    public SharedPreferences.Editor edit() {
        return getPreferences().edit();
    }

    public long getAppUsageDuration() {
        return getPreferences().getLong(APP_USAGE_DURATION, 0L);
    }

    public void clearAppUsageDuration() {
        edit().remove(APP_USAGE_DURATION).apply();
    }

    public long getHeartBeatDuration() {
        return getPreferences().getLong(HEART_BEAT_DURATION, 0L);
    }

    public void clearHeartBeatDuration() {
        edit().remove(HEART_BEAT_DURATION).apply();
    }

    /** Writes any pending edits to disk now. */
    public void flush() {
        edit().commit();
    }
}
