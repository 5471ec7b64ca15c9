package app.reflect

/**
 * Represents a class.
 */
interface KClass<T : Any> : KClassifier, Annotated
