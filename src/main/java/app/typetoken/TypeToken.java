/*
 * Captures a generic Java type as a value, taken either from an anonymous subclass's type argument
 * or from an explicit Type, and canonicalized with Gson's internal type helpers. Equality compares
 * the canonical types, and the hash is computed once, at construction.
 */
package app.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {

    /**
     * Canonical form of the represented type.
     */
    public final Type type;

    /**
     * Raw type for quick access.
     */
    public final Class<? super T> rawType;
    public final int hash;

    /**
     * Reads the type argument of the direct superclass. new TypeToken<List<String>>() {} works,
     * but new TypeToken<List<String>>() without a body sees Object as its superclass and throws
     * "Missing type parameter."
     */
    public TypeToken() {
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        // Canonicalizing gives tokens built by either constructor a common representation, so they
        // compare by structure.
        this.type = com.google.gson.internal.$Gson$Types.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) com.google.gson.internal.$Gson$Types.getRawType(type);
        this.hash = type.hashCode();
    }

    /**
     * Creates a token for the given type.
     */
    public TypeToken(Type type) {
        this.type = com.google.gson.internal.$Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = (Class<? super T>) com.google.gson.internal.$Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    /**
     * Example: newParameterized(Map.class, String.class, Integer.class) builds a token for
     * Map<String, Integer> with no owner type.
     */
    public static TypeToken<?> newParameterized(Type rawType, Type... typeArguments) {
        return new TypeToken<Object>(com.google.gson.internal.$Gson$Types.newParameterizedTypeWithOwner(null, rawType, typeArguments));
    }

    /**
     * Instances of different TypeToken subclasses are equal when their canonical types are equal.
     */
    @Override public final boolean equals(Object o) {
        return o instanceof TypeToken &&
            com.google.gson.internal.$Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override public final int hashCode() {
        return this.hash;
    }

    /**
     * For example, a token for List<String> prints as java.util.List<java.lang.String>.
     */
    @Override public final String toString() {
        return com.google.gson.internal.$Gson$Types.typeToString(type);
    }

}
