package app.album

/**
 * The outcome of asking for one permission: whether it is granted, and whether the system would
 * show a rationale (the user refused without "don't ask again").
 */
data class AlbumResult(
    val name: String,
    val granted: Boolean,
    val shouldShowRequestPermissionRationale: Boolean
)
