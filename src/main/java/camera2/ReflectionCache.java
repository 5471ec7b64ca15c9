/*
 * Static slots for one cached reflective method and field, plus a flag that defaults to true.
 */
package camera2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionCache {
  public static Method cachedMethod = null;
  public static Field cachedField = null;
  public static boolean reflectionEnabled = true;
}
