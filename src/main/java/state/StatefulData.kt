package state

/** A value with its loading state and, when it failed, a message. */
class StatefulData<T> @JvmOverloads constructor(
    @JvmField val status: Status,
    @JvmField val message: String?,
    @JvmField val data: T?,
    @JvmField val error: Throwable? = null
) {
    enum class Status { LOADING, SUCCESS, FAILED }
}
