/*
 * Holds logging settings: a required log directory plus a prefix defaulting to "app", console
 * output on, and level mask 63 unless changed.
 */
package app.obiwan;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public final class LogConfig {
  public String tag = "";
  public String prefix = "app";
  public boolean enabled = true;
  public int levelMask = 63;
  public final String logDir;

  /**
   * prefix is used only when non-empty, otherwise "app" stays.
   */
  public LogConfig(@NonNull String prefix, @NonNull String logDir) {
    if (!TextUtils.isEmpty(prefix)) {
      this.prefix = prefix;
    }
    this.logDir = logDir;
  }
}
