package app.reflect

/**
 * A function of a property that returns [Unit], as used by property setters.
 */
interface KPropertyBase<out V> : KFunction<Unit>
