package app.reflect

/**
 * Represents a property.
 *
 * @param V the return type of this property.
 */
interface KProperty<out V> : KCallable<V> {

    /**
     * `true` if this callable has `const` modifier, `false` otherwise.
     */
    public val isConst: Boolean

    /**
     * `true` if this callable has `lateinit` modifier, `false` otherwise.
     */
    public val isLateinit: Boolean

    /**
     * Represents the getter of a property, the function that returns the property's value.
     */
    public interface Getter<out V> : KFunction<V>
}
