package app.reflect

/**
 * Represents a function or a property.
 */
interface KCallable<out R> : Annotated {
    /**
     * Returns the return type of this callable.
     */
    public val returnType: KType

    /**
     * Returns the list of type parameters of this callable.
     */
    public val typeParameters: List<Any>

    /**
     * Returns the visibility of this callable, or `null`.
     */
    public val visibility: KVisibility?

    /**
     * Returns `true` if this callable is `suspend` function, `false` otherwise.
     */
    public val isSuspend: Boolean

    /**
     * Calls this callable with the specified arguments.
     */
    public fun call(vararg args: Any?): R

    /**
     * Calls this callable with the arguments given as a map from parameter to value.
     */
    public fun callBy(args: Map<Any, Any?>): R

    /**
     * Returns the list of parameters of this callable.
     */
    public val parameters: List<Any>

    /**
     * `true` if this callable has `abstract` modifier, `false` otherwise.
     */
    abstract val isAbstract: Boolean

    /**
     * `true` if this callable has `final` modifier, `false` otherwise.
     */
    val isFinal: Boolean

    /**
     * `true` if this callable has `open` modifier, `false` otherwise.
     */
    val isOpen: Boolean
}
