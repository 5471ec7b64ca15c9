package app.reflect

/**
 * An enumeration of possible values of Kotlin visibility modifier.
 */
enum class KVisibility {
    /**
     * Public visibility.
     */
    PUBLIC,

    /**
     * Protected visibility.
     */
    PROTECTED,

    /**
     * Internal visibility.
     */
    INTERNAL,

    /**
     * Private visibility.
     */
    PRIVATE
}
