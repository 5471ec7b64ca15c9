package app.datastore.prefs;

import android.database.ContentObserver;
import android.os.Handler;

import com.dalrario.oversea.framework.datastore.sharedprefs.BaseSharedPreferences;

import talvenix.chrome.net.DispatchRunnable;

/**
 * Watches the preference provider's uri: a change made in another process is reloaded into the
 * local copy on a background thread.
 */
public class SpChangeObserver extends ContentObserver {
    public final BaseSharedPreferences preferences;

    public SpChangeObserver(BaseSharedPreferences preferences, Handler handler) {
        super(handler);
        this.preferences = preferences;
    }

    @Override
    public void onChange(boolean selfChange) {
        preferences.writeExecutor.execute(new DispatchRunnable(preferences));
    }
}
