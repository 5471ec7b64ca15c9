package app.reflect

/**
 * Represents a property without a receiver.
 */
interface KProperty0<out V> : KProperty<V>, () -> V {
    /**
     * Represents the getter of a property without a receiver.
     */
    public interface Getter0<out V> : KProperty.Getter<V>, () -> V

    /**
     * Represents the getter of this property.
     */
    public val getter: Getter0<V>

    /**
     * The delegate instance of this property, or `null` if this property is not delegated.
     */
    public val delegate: Any?
}
