package app.reflect

/**
 * Represents a property that takes one receiver.
 *
 * @param T the receiver.
 * @param V the return type of this property.
 */
interface KProperty1<T, out V> : KProperty<V>, (T) -> V {

    /**
     * Represents the getter of a property that acts as a function of one argument, the receiver.
     *
     * @param T the receiver.
     * @param V the return type of this property.
     */
    public interface Getter1<T, out V> : KProperty.Getter<V>, (T) -> V

    /**
     * Represents the getter of this property.
     */
    public val getter: Getter1<T, V>

    /**
     * Get the delegate instance stored in this property if it is a delegated property, or null otherwise.
     *
     * @param receiver the receiver of this property.
     */
    public fun getDelegate(receiver: T): Any?
}
