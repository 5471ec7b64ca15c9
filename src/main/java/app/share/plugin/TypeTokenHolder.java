package app.share.plugin;

import com.google.gson.internal.LinkedTreeMap;

public class TypeTokenHolder {
  /**
   * The constructor creates a LinkedTreeMap and keeps no reference to it.
   */
  public TypeTokenHolder() {
    new LinkedTreeMap<>();
  }
}
