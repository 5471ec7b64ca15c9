package com.velbeno.gifshow.album.util

/**
 * How the album opens the camera: the request code for the capture result.
 */
class CameraOptions(val requestCode: Int = 0)
