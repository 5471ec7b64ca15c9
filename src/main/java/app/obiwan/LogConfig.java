package app.obiwan;

import android.text.TextUtils;

import annotations.NonNull2;

public final class LogConfig {
  public String tag = "";
  public String prefix = "app";
  public boolean enabled = true;
  public int levelMask = 63;
  public final String logDir;

  /**
   * path becomes prefix only when non-empty, otherwise "app" stays. prefix becomes logDir.
   */
  public LogConfig(@NonNull2 String path, @NonNull2 String prefix) {
    if (!TextUtils.isEmpty(path)) {
      this.prefix = path;
    }
    this.logDir = prefix;
  }
}
