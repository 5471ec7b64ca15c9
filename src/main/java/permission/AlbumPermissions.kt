package permission

object AlbumPermissions {
    /** What the album needs to list the device's media. */
    @JvmStatic
    fun requiredPermissions(): Array<String> = arrayOf(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
