/*
 * Finds and calls methods by name through reflection, picking a method by the runtime types of the
 * arguments rather than by an exact signature. invokeMethod builds a type array from its
 * arguments, passes it to findMethod, then invokes the match on the instance. findMethod scans a
 * class's declared methods and climbs the superclass chain, using the shared wrapperToPrimitive
 * table to accept boxed and primitive pairs.
 */
package com.kwai.middleware.velvara.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@Deprecated
@SuppressWarnings("WeakerAccess")
public final class ReflectUtils {
  /**
   * Marker argument, handled exactly like null: its type matches any reference parameter and null
   * is passed in its place.
   */
  public static class ArgPlaceholder<T> {

  }

  /**
   * Maps each wrapper and each primitive class to its primitive, so Integer and int both give int
   * and count as equal.
   */
  public static final Map<Class<?>, Class<?>> wrapperToPrimitive = new HashMap<>();

  static {
    wrapperToPrimitive.put(Boolean.class, boolean.class);
    wrapperToPrimitive.put(Byte.class, byte.class);
    wrapperToPrimitive.put(Character.class, char.class);
    wrapperToPrimitive.put(Short.class, short.class);
    wrapperToPrimitive.put(Integer.class, int.class);
    wrapperToPrimitive.put(Float.class, float.class);
    wrapperToPrimitive.put(Long.class, long.class);
    wrapperToPrimitive.put(Double.class, double.class);

    wrapperToPrimitive.put(boolean.class, boolean.class);
    wrapperToPrimitive.put(byte.class, byte.class);
    wrapperToPrimitive.put(char.class, char.class);
    wrapperToPrimitive.put(short.class, short.class);
    wrapperToPrimitive.put(int.class, int.class);
    wrapperToPrimitive.put(float.class, float.class);
    wrapperToPrimitive.put(long.class, long.class);
    wrapperToPrimitive.put(double.class, double.class);
  }

  /**
   * Returns the first declared method with this name whose parameters accept paramTypes, searching
   * the class and then each superclass but no interfaces, and makes it accessible. A null
   * paramTypes matches only zero-parameter methods. Past Object with no match,
   * NoSuchMethodException is thrown.
   */
  public static Method findMethod(final Class<?> klass, String name,
      final Class<?>... paramTypes) throws NoSuchMethodException, SecurityException {
    Method[] methods = klass.getDeclaredMethods();

    Objects.requireNonNull(name, "Method name must not be null.");

    Method method = null;
    for (Method m : methods) {
      if (m.getName().equals(name)) {
        boolean same;

        final Class<?>[] declaredParamTypes = m.getParameterTypes();
        if (declaredParamTypes == null) {
          same = paramTypes == null || paramTypes.length == 0 ? true : false;
        } else if (paramTypes == null) {
           same = declaredParamTypes.length == 0 ? true : false;
        } else if (declaredParamTypes.length == paramTypes.length) {
          same = true;
          for (int i = 0; i < declaredParamTypes.length; i++) {
            // A null argument type matches any reference parameter.
            if (paramTypes[i] == null) {
              if (declaredParamTypes[i].isPrimitive()) {
                same = false;
                break;
              }
              continue;
            }
            // Example: a declared int and an argument Integer fail isAssignableFrom, but both map
            // to int in wrapperToPrimitive, so the pair still matches.
            if (!declaredParamTypes[i].isAssignableFrom(paramTypes[i])) {
              if (wrapperToPrimitive.containsKey(declaredParamTypes[i]) && wrapperToPrimitive
                  .get(declaredParamTypes[i]).equals(wrapperToPrimitive.get(paramTypes[i]))) {
                continue;
              } else {
                same = false;
                break;
              }
            }
          }
        } else {
          same = false;
        }

        // The first compatible method wins, so among several fitting overloads the pick follows
        // getDeclaredMethods order.
        if (same) {
          method = m;
          break;
        }
      }
    }

    if (method == null) {
      Class<?> superClass = klass.getSuperclass();
      if (superClass == null) {
        throw new NoSuchMethodException();
      } else {
        return findMethod(superClass, name, paramTypes);
      }
    }

    method.setAccessible(true);
    return method;
  }

  /**
   * Lookup starts at the runtime class of instance, which must be non-null. With no args the type
   * array stays null, so only zero-parameter methods match. The result cast is unchecked, so a
   * wrong T fails at the caller's assignment.
   */
  @SuppressWarnings({"unchecked"})
  public static <T> T invokeMethod(Object instance, String name, Object... args)
      throws SecurityException, NoSuchMethodException, IllegalArgumentException,
      IllegalAccessException, InvocationTargetException {
    final Class<?> klass = instance.getClass();
    Class<?>[] argsTypes = null;
    if (args.length > 0) {
      argsTypes = new Class[args.length];
      for (int i = 0; i < args.length; i++) {
        if (args[i] != null && args[i] instanceof ArgPlaceholder) {
          final ArgPlaceholder<?> holder = (ArgPlaceholder<?>) args[i];
          argsTypes[i] = null;
        } else {
          argsTypes[i] = args[i] == null ? null : args[i].getClass();
        }
      }
    }
    final Method method = findMethod(klass, name, argsTypes);
    Object[] realArgs = null;
    if (args.length > 0) {
      realArgs = new Object[args.length];
      for (int i = 0; i < args.length; i++) {
        if (args[i] != null && args[i] instanceof ArgPlaceholder) {
          final ArgPlaceholder<?> holder = (ArgPlaceholder<?>) args[i];
          realArgs[i] = null;
        } else {
          realArgs[i] = args[i];
        }
      }
    }
    return (T) method.invoke(instance, realArgs);
  }
}
