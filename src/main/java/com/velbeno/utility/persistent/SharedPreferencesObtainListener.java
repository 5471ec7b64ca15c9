/*
 * Callback that supplies a SharedPreferences instance for a given context, name and mode.
 */
package com.velbeno.utility.persistent;

import android.content.Context;
import android.content.SharedPreferences;

public interface SharedPreferencesObtainListener {
    SharedPreferences obtain(Context context, String name, int mode);
}
