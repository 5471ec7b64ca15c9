/*
 * When invoked, stores the directory path as crash_file_root_dir in the private
 * crash_monitor_safe_mode preferences.
 */
package app.crash.monitor

import android.content.Context
import app.callback.Callback2

class SafeModeDirSaver(private val context: Context, private val dir: String) : Callback2<Unit> {
  override fun invoke() {
    saveDir()
  }

  private fun saveDir() {
    val editor =
      context
        .getSharedPreferences("crash_monitor_safe_mode", Context.MODE_PRIVATE)
        .edit()
        .putString("crash_file_root_dir", dir)
    // commit writes synchronously, so the value is stored before invoke returns.
    editor.commit()
  }
}
