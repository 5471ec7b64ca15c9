// Stand-in for the editor SDK's PreviewPlayerInitParams: what a preview player is created with.
package com.kwai.video.editorsdk2;

import android.content.Context;

public class PreviewPlayerInitParams {
    public final Context context;
    public final EditorSdk2Utils.PreviewSizeLimitation sizeLimitation;

    public PreviewPlayerInitParams(Context context, EditorSdk2Utils.PreviewSizeLimitation sizeLimitation) {
        this.context = context;
        this.sizeLimitation = sizeLimitation;
    }
}
