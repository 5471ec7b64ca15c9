// Stand-in for the editor SDK's PreviewPlayerInitParamsBuilder.
package com.kwai.video.editorsdk2;

import android.content.Context;

public class PreviewPlayerInitParamsBuilder {
    private Context context;
    private EditorSdk2Utils.PreviewSizeLimitation sizeLimitation;

    public PreviewPlayerInitParamsBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public PreviewPlayerInitParamsBuilder setPreviewSizeLimitation(EditorSdk2Utils.PreviewSizeLimitation sizeLimitation) {
        this.sizeLimitation = sizeLimitation;
        return this;
    }

    public PreviewPlayerInitParams build() {
        return new PreviewPlayerInitParams(context, sizeLimitation);
    }
}
