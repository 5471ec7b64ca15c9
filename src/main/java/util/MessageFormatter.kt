package util

/**
 * Whether the startup monitor may enter safe mode after repeated failed launches.
 */
object MessageFormatter {
    @JvmField
    var safeModeEnabled = true

    @JvmStatic
    fun isSafeModeEnabled(): Boolean = safeModeEnabled
}
