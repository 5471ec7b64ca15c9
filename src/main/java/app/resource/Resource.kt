/*
 * An immutable holder that pairs an integer status with optional data and an optional throwable;
 * JvmField exposes each field to Java directly.
 */
package app.resource

data class Resource<T>(
    @JvmField val status: Int,
    @JvmField val data: T?,
    @JvmField val throwable: Throwable?
)
