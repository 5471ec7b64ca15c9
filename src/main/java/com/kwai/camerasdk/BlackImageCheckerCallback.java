/*
 * Callback that receives a camera id and a message when a black image is detected.
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

@Keep
public interface BlackImageCheckerCallback {
    void onBlackImageDetected(int cameraId, String message);
};
