/*
 * Image helpers. They read image dimensions from file headers without decoding pixels, swapping
 * width and height when the EXIF orientation is 90 or 270. Paths containing ".jif" or ".mp4" go
 * through `MediaDecoder` instead. Other helpers map EXIF orientation tags to degrees and write a
 * bitmap out as a JPEG file.
 */
package media2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.media.ExifInterface
import app.util5.StringUtils
import app.util5.ImageInfo
import com.velbeno.utility.AppConstants
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {
    private val PAINT = Paint(7)

    @JvmStatic
    fun getImageSize(file: String): ImageInfo {
        val lowerCaseSafe = StringUtils.toLowerCaseSafe(file)
        // The test uses `contains`, not the extension, so "clip.mp4.jpg" also goes to
        // `MediaDecoder`.
        if (!lowerCaseSafe.contains(".jif") && !lowerCaseSafe.contains(".mp4")) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // With `inJustDecodeBounds`, `decodeFile` decodes no pixels and fills only `outWidth`
            // and `outHeight`. If the file cannot be decoded these stay -1.
            BitmapFactory.decodeFile(file, options)
            val exifRotation = getOrientation(file)
            // A 4000x3000 photo tagged ROTATE_90 reports `ImageInfo(3000, 4000)`.
            return if (exifRotation == 90 || exifRotation == 270) ImageInfo(options.outHeight, options.outWidth) else ImageInfo(options.outWidth, options.outHeight)
        }
        var mediaDecoder: MediaDecoder? = null
        try {
            mediaDecoder = MediaDecoder(File(file), 0, 0)
            return ImageInfo(mediaDecoder.getWidth(), mediaDecoder.getHeight())
        } catch (e: IOException) {
            // A decoder failure yields a size of 0x0. The decoder is still closed in `finally`,
            // and errors from closing it are ignored.
            return ImageInfo(0, 0)
        } finally {
            try {
                mediaDecoder?.close()
            } catch (ignored: IOException) {
            }
        }
    }

    @JvmStatic
    fun getOrientation(path: String): Int {
        return try {
            // Only the 90, 180 and 270 rotation tags map to degrees. Flip or transpose tags, a
            // missing tag or any exception yield 0.
            val orientation = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180
            }
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                90
            } else {
                if (orientation == ExifInterface.ORIENTATION_ROTATE_270) 270 else 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    @JvmStatic
    fun compressToFile(bitmap: Bitmap, filepath: String, quality: Int): File {
        val file = File(filepath)
        var bufferedOutputStream: BufferedOutputStream? = null
        try {
            bufferedOutputStream = BufferedOutputStream(FileOutputStream(file))
            // `quality` goes straight to `Bitmap.compress`, which accepts 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bufferedOutputStream)
            bufferedOutputStream.flush()
        } catch (e: IOException) {
            // On an IOException the error is logged and the same `File` object is still returned,
            // so callers cannot tell from the return value that writing failed.
            AppConstants.logError(e)
            File(filepath).parentFile?.let { parentFile ->
                parentFile.exists()
                parentFile.canWrite()
            }
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close()
                } catch (ignored: IOException) {
                }
            }
        }
        return file
    }
}
