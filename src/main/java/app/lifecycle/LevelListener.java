/*
 * Receives the Application together with its new Level2 value.
 */
package app.lifecycle;

import android.app.Application;

public interface LevelListener {
    void onLevelChanged(final Application application, final Level2 level);
}
