package app.resource

/**
 * Status code plus optional data and optional failure; either may be null.
 */
data class Resource<T>(
    val status: Int,
    val data: T?,
    val throwable: Throwable?
)
