/*
 * Callback handed to native code, reporting video and view dimensions when the preview size
 * changes.
 */
package com.kwai.camerasdk.render;

import androidx.annotation.Keep;

@Keep
public interface RenderThreadListener {
    void onPreviewSizeChange(int videoWidth, int videoHeight, int viewWidth, int viewHeigth);
}
