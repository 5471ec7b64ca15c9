package reflection;

import java.lang.reflect.Field;

public final class FieldAccessor {
    private FieldAccessor() {
    }

    /** The value of a declared field of the given class, or fallback if it cannot be read. */
    @SuppressWarnings("unchecked")
    public static <T> T getFieldValue(Class<?> owner, Object target, String name, T fallback) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(target);
            return value == null ? fallback : (T) value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return fallback;
        }
    }
}
