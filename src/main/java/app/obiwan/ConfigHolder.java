/*
 * Holds a process-wide, reassignable Defaults that starts as Defaults.DEFAULT and must not be set
 * to null.
 */
package app.obiwan;

import androidx.annotation.NonNull;

public class ConfigHolder {
  @NonNull
  public static Defaults defaults = Defaults.DEFAULT;
}
