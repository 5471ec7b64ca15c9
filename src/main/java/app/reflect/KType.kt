package app.reflect

/**
 * Represents a type.
 */
interface KType : Annotated
