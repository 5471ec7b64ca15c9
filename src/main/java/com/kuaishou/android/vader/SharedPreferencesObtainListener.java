/*
 * Single-method callback that returns a SharedPreferences instance for the given context, file
 * name and mode.
 */
package com.kuaishou.android.vader;

import android.content.Context;
import android.content.SharedPreferences;

public interface SharedPreferencesObtainListener {
  SharedPreferences getSharedPreferences(Context ctx, String name, int mode);
}
