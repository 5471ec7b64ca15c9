package app.reflect

/**
 * Adds function-only modifier flags to those every callable reports; isSuspend is redeclared with
 * the same meaning.
 */
interface KFunction<out R> : KCallable<R> {
    /**
     * `true` if this callable has `inline` modifier, `false` otherwise.
     */
    abstract val isInline: Boolean

    /**
     * `true` if this callable has `external` modifier, `false` otherwise.
     */
    abstract val isExternal: Boolean

    /**
     * `true` if this callable has `operator` modifier, `false` otherwise.
     */
    abstract val isOperator: Boolean

    /**
     * `true` if this callable has `infix` modifier, `false` otherwise.
     */
    abstract val isInfix: Boolean

    /**
     * Returns `true` if this callable is `suspend` function, `false` otherwise.
     */
    override val isSuspend: Boolean
}
