package app.reflect

/**
 * Represents a property with one receiver whose value can be changed.
 */
interface KMutableProperty<T, V> : KProperty1<T, V>, KProperty<V> {
    /**
     * Represents the setter of a property that acts as a function of two arguments,
     * receiver and the property's value.
     */
    public val setter: Setter<T, V>

    /**
     * Represents the setter of a property that acts as a function of two arguments,
     * receiver and the property's value.
     */
    public interface Setter<T, V> : KPropertyBase<V>, (T, V) -> Unit
}
