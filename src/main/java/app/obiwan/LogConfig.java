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
   * path becomes prefix only when non-empty, otherwise "app" stays. prefix becomes logDir.
   */
  public LogConfig(@NonNull String path, @NonNull String prefix) {
    if (!TextUtils.isEmpty(path)) {
      this.prefix = path;
    }
    this.logDir = prefix;
  }
}
