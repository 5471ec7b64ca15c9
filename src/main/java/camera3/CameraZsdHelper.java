package camera3;

import android.hardware.Camera;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

// Switches zero shutter lag / zero shutter delay through vendor-specific Camera.Parameters hooks.
public class CameraZsdHelper {
  /**
   * Cached reflective lookups shared by every call. Each is set only after its lookup succeeds, so
   * non-null means the method exists on this device.
   */
  public static Method setZslModeMethod;
  public static Method getZslModesMethod;
  public static Method setZsdModeMethod;
  public static Method getZsdModeMethod;

  /**
   * Once the ZSL getter has been found, that path is tried first and falls back to ZSD if it fails.
   * Once only the ZSD getter has been found, only that path is tried.
   */
  public static boolean setZsdZslEnabled(Camera.Parameters paramParameters, boolean paramBoolean) {
    String str;
    if (paramBoolean) {
      str = "on";
    } else {
      str = "off";
    }
    // Prefer whichever mechanism was already found to work.
    if (getZslModesMethod != null && setZslMode(paramParameters, str))
      return true;
    if (getZsdModeMethod != null)
      return setZsdMode(paramParameters, str);
    if (setZslMode(paramParameters, str))
      return true;
    if (setZsdMode(paramParameters, str))
      return true;
    return false;
  }

  public static boolean setZsdMode(Camera.Parameters paramParameters, String paramString) {
    boolean bool = false;
    if (supportsZsdMode(paramParameters)) {
      if (Build.VERSION.SDK_INT >= 23) {
        try {
          if (setZsdModeMethod == null)
            setZsdModeMethod = Camera.Parameters.class.getDeclaredMethod("setZSDMode", new Class[] { String.class });
          setZsdModeMethod.invoke(paramParameters, new Object[] { paramString });
          bool = true;
        } catch (Exception localException) {
        }
      }
      return bool;
    }
    // Fall back to the raw "zsd-mode" parameter, changed only when it differs from the wanted value.
    if (hasZsdModeValues(paramParameters) && Build.VERSION.SDK_INT >= 23) {
      if ("on".equals(paramString)) {
        if (!"off".equals(paramParameters.get("zsd-mode")))
          return bool;
        paramParameters.set("zsd-mode", "on");
      } else {
        if (!"off".equals(paramString))
          return bool;
        if (!"on".equals(paramParameters.get("zsd-mode")))
          return bool;
        paramParameters.set("zsd-mode", "off");
      }
      bool = true;
    }
    return bool;
  }

  public static boolean setZslMode(Camera.Parameters paramParameters, String paramString) {
    if (supportsZslMode(paramParameters)) {
      try {
        if (setZslModeMethod == null)
          setZslModeMethod = Camera.Parameters.class.getDeclaredMethod("setZSLMode", new Class[] { String.class });
        setZslModeMethod.invoke(paramParameters, new Object[] { paramString });
        return true;
      } catch (Exception localException) {
      }
    }
    return false;
  }

  /**
   * Needs both "on" and "off" in the comma list. "off,on" passes, but "on, off" fails because the
   * parts are not trimmed.
   */
  public static boolean hasZsdModeValues(Camera.Parameters paramParameters) {
    if (Build.VERSION.SDK_INT < 23)
      return false;
    String str = paramParameters.get("zsd-mode-values");
    if (str == null)
      return false;
    String[] arrayOfString = str.split(",");
    if (arrayOfString != null) {
      List localList = Arrays.asList(arrayOfString);
      if ((localList != null) && localList.contains("on") && localList.contains("off"))
        return true;
    }
    return false;
  }

  /**
   * Any reflection failure, a null list, or a list missing "on" or "off" gives false.
   */
  public static boolean supportsZsdMode(Camera.Parameters paramParameters) {
    if (Build.VERSION.SDK_INT < 23)
      return false;
    try {
      if (getZsdModeMethod == null)
        getZsdModeMethod = Camera.Parameters.class.getDeclaredMethod("getSupportedZSDMode", new Class[0]);
      List localList = (List)getZsdModeMethod.invoke(paramParameters, new Object[0]);
      if (localList != null) {
        boolean bool = localList.contains("on");
        if (bool) {
          bool = localList.contains("off");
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
   * Unlike the ZSD check, this runs on every API level.
   */
  public static boolean supportsZslMode(Camera.Parameters paramParameters) {
    try {
      if (getZslModesMethod == null)
        getZslModesMethod = Camera.Parameters.class.getDeclaredMethod("getSupportedZSLModes", new Class[0]);
      List localList = (List)getZslModesMethod.invoke(paramParameters, new Object[0]);
      if (localList != null) {
        boolean bool = localList.contains("on");
        if (bool) {
          bool = localList.contains("off");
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
