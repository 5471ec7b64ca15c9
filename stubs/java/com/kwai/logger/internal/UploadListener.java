// Stand-in for the Obiwan log SDK's internal upload-request listener.
package com.kwai.logger.internal;

import app.taskconfig.TaskSettings;

/** Receives one log task that the server asked to upload. */
public interface UploadListener {
    void onUpload(TaskSettings.TaskItem task);
}
