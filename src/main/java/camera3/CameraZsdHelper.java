/*
 * Turns a camera's zero-shutter mode on or off through hidden Camera.Parameters methods found by
 * reflection, with a raw "zsd-mode" parameter as a last resort on the ZSD path. setZsdZslEnabled
 * maps the flag to "on" or "off" and picks between setZslMode and setZsdMode. Each of those first
 * calls its supports check, which looks up and caches the getter, and then looks up, caches and
 * invokes the matching setter. The four static Method fields are shared by all callers, so which
 * path is tried first depends on which earlier lookups succeeded.
 */
package camera3;

import android.hardware.Camera;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

// Switches zero shutter lag / zero shutter delay through vendor-specific Camera.Parameters hooks.
public class CameraZsdHelper {
  /**
   * Reflective handles are kept after their first successful lookup and never cleared. A failed
   * lookup leaves the field null, so the next call looks it up again. No synchronization guards
   * them.
   */
  public static Method setZslModeMethod;
  public static Method getZslModesMethod;
  public static Method setZsdModeMethod;
  public static Method getZsdModeMethod;

  /**
   * Once the ZSL getter has been found, that path is tried first and falls back to ZSD if it fails.
   * Once only the ZSD getter has been found, only that path is tried.
   */
  public static boolean setZsdZslEnabled(Camera.Parameters parameters, boolean enabled) {
    String mode;
    if (enabled) {
      mode = "on";
    } else {
      mode = "off";
    }
    // Prefer whichever mechanism was already found to work.
    if (getZslModesMethod != null && setZslMode(parameters, mode))
      return true;
    // A cached ZSD getter means an earlier supportsZsdMode lookup worked, so its result is
    // returned as is and the generic tries below are skipped.
    if (getZsdModeMethod != null)
      return setZsdMode(parameters, mode);
    if (setZslMode(parameters, mode))
      return true;
    if (setZsdMode(parameters, mode))
      return true;
    return false;
  }

  public static boolean setZsdMode(Camera.Parameters parameters, String mode) {
    boolean applied = false;
    if (supportsZsdMode(parameters)) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        try {
          if (setZsdModeMethod == null)
            setZsdModeMethod = Camera.Parameters.class.getDeclaredMethod("setZSDMode", new Class[] { String.class });
          setZsdModeMethod.invoke(parameters, new Object[] { mode });
          applied = true;
        } catch (Exception localException) {
        }
      }
      // Once the getter reports both modes, the raw parameter path is never tried, even if the
      // reflective setter threw.
      return applied;
    }
    // Fall back to the raw "zsd-mode" parameter, changed only when it differs from the wanted value.
    if (hasZsdModeValues(parameters) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // The value is only flipped from its opposite. Asking for "on" while the parameter reads
      // "on", or anything but "off", returns false with no change. Any mode other than "on" or
      // "off" also returns false.
      if ("on".equals(mode)) {
        if (!"off".equals(parameters.get("zsd-mode")))
          return applied;
        parameters.set("zsd-mode", "on");
      } else {
        if (!"off".equals(mode))
          return applied;
        if (!"on".equals(parameters.get("zsd-mode")))
          return applied;
        parameters.set("zsd-mode", "off");
      }
      applied = true;
    }
    return applied;
  }

  public static boolean setZslMode(Camera.Parameters parameters, String mode) {
    if (supportsZslMode(parameters)) {
      try {
        if (setZslModeMethod == null)
          setZslModeMethod = Camera.Parameters.class.getDeclaredMethod("setZSLMode", new Class[] { String.class });
        setZslModeMethod.invoke(parameters, new Object[] { mode });
        return true;
      } catch (Exception localException) {
      }
    }
    return false;
  }

  public static boolean hasZsdModeValues(Camera.Parameters parameters) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
      return false;
    String modeValues = parameters.get("zsd-mode-values");
    if (modeValues == null)
      return false;
    // Entries are compared exactly, without trimming, so "on,off" passes but "on, off" does not.
    String[] values = modeValues.split(",");
    if (values != null) {
      List modes = Arrays.asList(values);
      if ((modes != null) && modes.contains("on") && modes.contains("off"))
        return true;
    }
    return false;
  }

  public static boolean supportsZsdMode(Camera.Parameters parameters) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
      return false;
    try {
      if (getZsdModeMethod == null)
        getZsdModeMethod = Camera.Parameters.class.getDeclaredMethod("getSupportedZSDMode", new Class[0]);
      // Support needs both "on" and "off" in the returned list. A missing method, a failed call or
      // a non-List result all end in false.
      List modes = (List)getZsdModeMethod.invoke(parameters, new Object[0]);
      if (modes != null) {
        boolean bool = modes.contains("on");
        if (bool) {
          bool = modes.contains("off");
          if (bool)
            return true;
        }
      }
      return false;
    } catch (Exception localException) {
    }
    return false;
  }

  /**
   * Unlike the ZSD check, no API level gate applies here.
   */
  public static boolean supportsZslMode(Camera.Parameters parameters) {
    try {
      if (getZslModesMethod == null)
        getZslModesMethod = Camera.Parameters.class.getDeclaredMethod("getSupportedZSLModes", new Class[0]);
      List modes = (List)getZslModesMethod.invoke(parameters, new Object[0]);
      if (modes != null) {
        boolean bool = modes.contains("on");
        if (bool) {
          bool = modes.contains("off");
          if (bool)
            return true;
        }
      }
      return false;
    } catch (Exception localException) {
    }
    return false;
  }
}
