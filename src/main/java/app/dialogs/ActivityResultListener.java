package app.dialogs;

import android.content.Intent;

/**
 * A contract specifying that a client class can handle the result of an activity
 *
 */
public interface ActivityResultListener {
    /**
     * Called with the result of an activity
     *
     * @param requestCode The integer request code of the result.
     * @param resultCode The integer result code returned by the activity.
     * @param data An Intent carrying the result data.
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
