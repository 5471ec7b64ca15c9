/*
 * Reflection helpers that call methods and read fields by name, including private ones, searching
 * the target's class and then each superclass. invokeMethod derives parameter types from its
 * arguments' runtime classes, lets findMethod pick the first declared method that fits, then
 * invokes it. wrapperToPrimitive, filled in the static block, lets a boxed argument match a
 * primitive parameter. getFieldValue turns every failure into a RuntimeException via
 * asRuntimeException.
 */
package app.core2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ReflectionUtils {
    
    /**
     * Maps the eight wrapper classes and the eight primitive classes each to the primitive type,
     * so a wrapper and its primitive look up to the same value.
     */
    public static final Map<Class<?>, Class<?>> wrapperToPrimitive = new HashMap();
    
    /**
     * Marker type: an argument that is a Sentinel is matched as an untyped null and passed to the
     * method as null.
     */
    public static class Sentinel<T> {
    
    }
    
    public static <T> T invokeMethod(Object target, String methodName, Object... args) throws SecurityException,
            NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        Class clz = target.getClass();
        Class[] paramsClz = null;
        // With no arguments paramsClz stays null, so findMethod only accepts methods taking no
        // parameters.
        if (args != null && args.length > 0) {
            paramsClz = new Class[args.length];
            for (int i = 0; i < args.length; i += 1) {
                Object argObject = args[i];
                if (argObject != null && argObject instanceof Sentinel) {
                    Sentinel sentinel = (Sentinel) argObject;
                    paramsClz[i] = null;
                }
                else {
                    // A null argument has no class; findMethod treats a null entry as matching any
                    // non-primitive parameter.
                    paramsClz[i] = argObject == null ? null : argObject.getClass();
                }
            }
        }
        Method method = findMethod(clz, methodName, paramsClz);
        Object[] actualArgs = null;
        if (args != null && args.length > 0) {
            actualArgs = new Object[args.length];
            for (int i = 0; i < args.length; i += 1) {
                Object arg = args[i];
                if (arg != null && (arg instanceof Sentinel)) {
                    Sentinel sentinelArg = (Sentinel) arg;
                    actualArgs[i] = null;
                }
                else {
                    actualArgs[i] = arg;
                }
            }
        }
        return (T) method.invoke(target, actualArgs);
    }
    
    public static Method findMethod(Class<?> clz, String methodName, Class<?>... argClasses) throws
            NoSuchMethodException, SecurityException {
        Method foundMethod = null;
        Method[] methods = clz.getDeclaredMethods();
        Objects.requireNonNull(methodName, "Method name must not be null.");
        // getDeclaredMethods returns methods in no particular order and the first fit wins, so two
        // overloads that both accept the arguments may resolve either way.
        for (Method element : methods) {
            if (element.getName().equals(methodName)) {
                boolean isValidMethod = false;
                Class[] params = element.getParameterTypes();
                if (params == null) {
                    if (argClasses == null || argClasses.length == 0) {
                        isValidMethod = true;
                    }
                }
                else if (argClasses == null) {
                    if (params.length == 0) {
                        isValidMethod = true;
                    }
                }
                else if (params.length == argClasses.length) {
                    // A method without parameters matches an empty argument list
                    isValidMethod = true;
                    for (int i = 0; i < params.length; i += 1) {
                        // True on a mismatch: a null argument fails against a primitive parameter,
                        // a typed argument fails when the parameter type cannot accept it.
                        if (argClasses[i] == null ? params[i].isPrimitive() : !params[i].isAssignableFrom(argClasses[i])) {
                            // Rescues boxed-versus-primitive cases: parameter int with argument
                            // Integer both map to int, so the method stays valid; parameter long
                            // with argument Integer gives long and int and is rejected. A null
                            // argument against a primitive looks up null and is rejected.
                            if (wrapperToPrimitive.containsKey(params[i])
                                    && wrapperToPrimitive.get(params[i]).equals(wrapperToPrimitive.get(argClasses[i]))) {
                                isValidMethod = true;
                            }
                            else {
                                isValidMethod = false;
                                break;
                            }
                        }
                        else {
                            isValidMethod = true;
                        }
                    }
                }
                if (isValidMethod) {
                    foundMethod = element;
                    break;
                }
            }
        }
        // Nothing fits in this class: retry on the superclass, and throw NoSuchMethodException
        // once a class has no superclass.
        if (foundMethod == null) {
            if (clz.getSuperclass() == null) {
                throw new NoSuchMethodException();
            }
            return findMethod(clz.getSuperclass(), methodName, argClasses);
        }
        foundMethod.setAccessible(true);
        return foundMethod;
    }
    
    public static <T> T getFieldValue(Object target, String name) {
        try {
            Class clz = target.getClass();
            Field field = null;
            // Climbs the hierarchy until a class declares the field; reaching a null superclass
            // throws NoSuchFieldException, which the outer catch wraps.
            while (field == null) {
                try {
                    field = clz.getDeclaredField(name);
                    field.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    clz = clz.getSuperclass();
                }
                
                if (clz == null) {
                    throw new NoSuchFieldException();
                }
            }
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (Throwable e) {
            throw asRuntimeException(e);
        }
    }
    
    
    /**
     * Passes RuntimeExceptions through unchanged and wraps everything else, so checked exceptions
     * can be rethrown without a throws clause.
     */
    public static RuntimeException asRuntimeException(Throwable e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }
    
    
    static {
        wrapperToPrimitive.put(Boolean.class, Boolean.TYPE);
        wrapperToPrimitive.put(Byte.class, Byte.TYPE);
        wrapperToPrimitive.put(Character.class, Character.TYPE);
        wrapperToPrimitive.put(Short.class, Short.TYPE);
        wrapperToPrimitive.put(Integer.class, Integer.TYPE);
        wrapperToPrimitive.put(Float.class, Float.TYPE);
        wrapperToPrimitive.put(Long.class, Long.TYPE);
        wrapperToPrimitive.put(Double.class, Double.TYPE);
        wrapperToPrimitive.put(Boolean.TYPE, Boolean.TYPE);
        wrapperToPrimitive.put(Byte.TYPE, Byte.TYPE);
        wrapperToPrimitive.put(Character.TYPE, Character.TYPE);
        wrapperToPrimitive.put(Short.TYPE, Short.TYPE);
        wrapperToPrimitive.put(Integer.TYPE, Integer.TYPE);
        wrapperToPrimitive.put(Float.TYPE, Float.TYPE);
        wrapperToPrimitive.put(Long.TYPE, Long.TYPE);
        wrapperToPrimitive.put(Double.TYPE, Double.TYPE);
    }
}
