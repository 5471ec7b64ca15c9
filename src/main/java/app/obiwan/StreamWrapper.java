/*
 * Returns output streams unchanged, and loading the class also initializes Defaults.DEFAULT
 * through its static block.
 */
package app.obiwan;

import java.io.OutputStream;

public final class StreamWrapper {
  static {
    // Forces initialization of the shared defaults.
    Defaults defaults = Defaults.DEFAULT;
  }

  public static OutputStream wrap(OutputStream stream) {
    passThrough(stream);
    return stream;
  }

  public static OutputStream passThrough(OutputStream out) {
    return out;
  }
}
