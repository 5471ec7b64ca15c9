package result

/** The outcome of an operation on the album's media. */
class OperationResult(@JvmField val success: Boolean)
