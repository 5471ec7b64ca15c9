package app.share.plugin;

import com.google.gson.internal.r_2;

public class TypeTokenHolder {
  /**
   * The constructor creates an r_2 instance and keeps no reference to it.
   */
  public TypeTokenHolder() {
    new r_2<>();
  }
}
