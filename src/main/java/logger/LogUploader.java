/*
 * Uploads one zip file. It sets the cleaner's `uploading` flag, reports a before-upload event, and
 * hands a `RetryUploadTask` to `FileUploader`. On success or failure the listener deletes the
 * local file, forwards the result to the optional caller listener, clears the flag and reports the
 * task end through `TaskNotifier`.
 */
package logger;

import androidx.annotation.NonNull;

import app.logupload.TaskNotifier;

import com.kwai.logger.KwaiUploadListener;
import com.kwai.logger.upload.FileTransferListener;

import fileupload.FileUploader;
import fileupload.RetryUploadTask;

import java.io.File;

public class LogUploader {
  public static void uploadFile(
      @NonNull final UploadInfo uploadInfo,
      final File file,
      final KwaiUploadListener uploadListener) {
    // The flag is cleared only in `onFailure` or `onSuccess`, so it stays true until one of them
    // runs; the field is volatile so other threads see the change.
    LogCleaner.INSTANCE.uploading = true;

    final String path = file.getAbsolutePath();
    final FileTransferListener uploadTaskListener =
        new FileTransferListener() {
          @Override
          public void onFailure(int code, String reason) {
            // The local file is deleted on failure as well as on success, so it is not kept either
            // way.
            if (file.exists()) {
              file.delete();
            }

            if (uploadListener != null) {
              uploadListener.onFailure(code, reason);
            }
            LogCleaner.INSTANCE.uploading = false;

            // On failure the error code is reported with an empty file key; on success the code is
            // 100 and the returned key is reported.
            TaskNotifier.notifyTaskEnd(uploadInfo.taskId, code, "", reason);
          }

          @Override
          public void onSuccess(String fileKey) {
            if (file.exists()) {
              file.delete();
            }

            if (uploadListener != null) {
              uploadListener.onSuccess();
            }
            LogCleaner.INSTANCE.uploading = false;

            TaskNotifier.notifyTaskEnd(uploadInfo.taskId, 100, fileKey, "");
          }

          @Override
          public void onProgress(long current, long total) {
            if (uploadListener != null) {
              uploadListener.onProgress(current, total);
            }
          }
        };

    // This event is sent before the upload task is built and queued.
    FileUploader.reportUploadEvent(
        com.kwai.logger.internal.LogEvent.OBIWAN_BEFORE_BEGIN_UPLOAD.getEventKey(),
        uploadInfo.taskId,
        uploadInfo.extra,
        -1);
    // The same listener object is passed in two argument positions of the task.
    RetryUploadTask retryUploadFileTask =
        new RetryUploadTask(
            uploadTaskListener, true, path, uploadInfo, "zip", "application/zip", uploadTaskListener);
    FileUploader.uploadFile(uploadInfo, path, "zip", retryUploadFileTask);
  }
}
