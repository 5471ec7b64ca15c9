package app.obiwan;

import annotations.NonNull2;

public class ConfigHolder {
  /**
   * Starts as Defaults.DEFAULT. Assign only non-null values.
   */
  @NonNull2
  public static Defaults defaults = Defaults.DEFAULT;
}
