/*
 * Builds a camera capture intent that tells the camera app where to write the photo. On Android Q
 * and later it inserts a MediaStore row and uses that content URI. Before Q it creates a Camera
 * folder and a .jpg file, then exposes the file through FileProvider or as a file URI. The photo's
 * location also goes into a "camera_photo_path" extra so the caller can find the result later.
 */
package app.album

import album.stats.PhotoFileHelper
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.velbeno.gifshow.album.util.CameraOptions
import java.io.File

class CameraIntentFactory : IntentFactory {

    override fun canCreateIntent(): Boolean {
        return true
    }

    override fun createIntent(activity: Activity, config: CameraOptions, tag: String): Intent? {
        val intent = Intent("android.media.action.IMAGE_CAPTURE")
        // When no installed app handles IMAGE_CAPTURE, no output location is created and null is
        // returned.
        val componentName = intent.resolveActivity(activity.packageManager)
        if (componentName != null) {
            val photoUri: Uri?
            var photoFilePath: String? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val millis = System.currentTimeMillis().toString()
                val values = ContentValues(3).apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, PhotoFileHelper.createPhotoName())
                    put(MediaStore.Images.Media.DATE_TAKEN, millis)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    // RELATIVE_PATH is set only for public storage, so the photo lands in
                    // DCIM/Camera of shared storage.
                    if (PhotoFileHelper.isPublicStorage) put(MediaStore.Files.FileColumns.RELATIVE_PATH, "DCIM/Camera")
                }

                val collection =
                    if (PhotoFileHelper.isPublicStorage) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    else MediaStore.Images.Media.INTERNAL_CONTENT_URI
                photoUri = activity.contentResolver.insert(collection, values)
                // On this path the stored "path" is the content URI as a string, not a file system
                // path.
                photoFilePath = photoUri.toString()
            } else {
                // getExternalFilesDir can return null, for example when external storage is
                // unavailable; the null then flows through to a null photo URI and path.
                val cameraFolder: File? =
                    if (PhotoFileHelper.isPublicStorage) Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    else activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                val cachePhotoDir = cameraFolder?.let {
                    if (!it.exists()) {
                        it.mkdirs()
                    }
                    // Photos go into a Camera subfolder of the chosen directory, which is created
                    // if missing.
                    File("${it.absolutePath}${File.separator}Camera${File.separator}").apply {
                        if (!exists()) {
                            mkdirs()
                        }
                    }
                }
                val photoFile = cachePhotoDir?.let { File(it, PhotoFileHelper.createPhotoName() + ".jpg") }
                if (photoFile != null) {
                    photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(activity, "${activity.packageName}.provider", photoFile)
                    } else {
                        Uri.fromFile(photoFile)
                    }
                    photoFilePath = photoFile.absolutePath
                } else {
                    photoUri = null
                }
            }
            // Holds a file path before Q and a URI string from Q on, or null when no file could be
            // made.
            intent.putExtra("camera_photo_path", photoFilePath)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            // Lets the camera app write to the output URI it was given.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            return intent
        }
        return null
    }
}
