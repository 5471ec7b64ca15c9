/*
 * Reads fields and calls methods by name through reflection, matching methods by the runtime types
 * of the arguments. invokeMethod turns its arguments into a type array, asks findMethod for a
 * compatible method up the superclass chain, then invokes it; invokeMethodQuietly wraps this and
 * turns every failure into null. getFieldValue walks the same chain to find a field by name. The
 * static wrapperToPrimitive table, filled once at class load, lets boxed and primitive types match
 * each other.
 */
package com.kwai.middleware.velvara.utils2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Utility class that provides functionality similar to java.lang.reflect.Field and
 * java.lang.reflect.Method, but using non-strict types. For example: extracting a private field
 * from an object using reflection requires setting the field access to true and then casting the
 * result to its declared type. Usage of this class:
 *
 * <pre class="prettyprint">
 * {@code
 * final MyClassWithPrivateField myObject = ...;
 * final MyPrivateFieldClass myPrivateField = ReflectAccessUtils.getFieldValue(myObject, "myPrivateField");
 * }
 * 
 * </pre>
 */

@SuppressWarnings("WeakerAccess")
public final class ReflectAccessUtils {

  /**
   * Maps wrappers and primitives to their primitive, so Integer and int both give int and compare
   * equal during matching.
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
   * Marker argument treated like null: it matches any reference parameter and null is passed
   * instead.
   */
  public static class ArgPlaceholder<T> {

  }

  /**
   * 用于反射调用方法，反射异常将被捕获并吐出堆栈日志
   *
   * @param instance target object
   * @param name     name
   * @param args     args
   * @param <T>      return result
   * @return ret or null for a error catch
   */
  public static <T> T invokeMethodQuietly(final Object instance, String name,
      Object... args) {
    // Catches every Throwable, including ones thrown inside the called method, prints it and
    // returns null, so a null result cannot tell a failure from a method that returned null.
    try {
      return invokeMethod(instance, name, args);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  public static <T> T invokeMethod(Object instance, String name, Object... args)
      throws SecurityException, NoSuchMethodException, IllegalArgumentException,
      IllegalAccessException, InvocationTargetException {
    final Class<?> klass = instance.getClass();
    Class<?>[] argsTypes = null;
      // A null or empty args leaves argsTypes null, so only zero-parameter methods match.
      if (args != null && args.length > 0) {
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
    if (args != null && args.length > 0) {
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
    // The cast is unchecked, so a wrong T shows up as ClassCastException at the caller; exceptions
    // from the target arrive wrapped in InvocationTargetException.
    return (T) method.invoke(instance, realArgs);
  }

  /**
   * Returns the first declared method with this name whose parameters accept paramTypes, searching
   * the class and then its superclasses but no interfaces, and makes it accessible. Past Object
   * with no match, NoSuchMethodException is thrown.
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
            // A null argument type fails only against a primitive parameter, and the wrapper
            // lookup then compares with get(null), which is null, so that method is rejected. A
            // non-null type that is not assignable can still match through the table, such as
            // Integer for an int parameter.
            if (paramTypes[i] == null ? declaredParamTypes[i].isPrimitive()
                : !declaredParamTypes[i].isAssignableFrom(paramTypes[i])) {
              if (wrapperToPrimitive.containsKey(declaredParamTypes[i])
                  && wrapperToPrimitive.get(declaredParamTypes[i])
                  .equals(wrapperToPrimitive.get(paramTypes[i]))) {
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
   * Returns the value of a hidden member of an object parent.
   *
   * @param obj The object to extract the value from.
   * @param name Name of the hidden property.
   * @return The value of property.
   */
  @SuppressWarnings("unchecked")
  public static <T> T getFieldValue(final Object obj, final String name) {
    // Climbs from the runtime class through each superclass until a field with this name is
    // declared. Running out of superclasses, a null obj or an access failure all land in the
    // catch, which prints the trace and returns null. Primitive values come back boxed.
    try {
      Field field = null;
      Class<?> klass = obj.getClass();
      do {
        try {
          field = klass.getDeclaredField(name);
          field.setAccessible(true);
        } catch (NoSuchFieldException e) {
          klass = klass.getSuperclass();
        }
        if (klass == null) {
          // not found
          throw new NoSuchFieldException();
        }
      } while (field == null);

      field.setAccessible(true);
      return (T) field.get(obj);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      return null;
    }
  }
}
