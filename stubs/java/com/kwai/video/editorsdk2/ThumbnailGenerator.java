// Stand-in for the editor SDK's ThumbnailGenerator: holds the project and size it would render
// frames of; native frame decoding is not available on the JVM.
package com.kwai.video.editorsdk2;

import android.content.Context;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ThumbnailGenerator {
    public final Context context;
    public final double minInterval;
    public final int width;
    public final int height;
    public final int cacheSize;
    public EditorSdk2.VideoEditorProject project;
    public boolean released;
    private final ThumbnailStatsInfo stats = new ThumbnailStatsInfo();

    public ThumbnailGenerator(Context context, double minInterval, int width, int height, int cacheSize) {
        this.context = context;
        this.minInterval = minInterval;
        this.width = width;
        this.height = height;
        this.cacheSize = cacheSize;
    }

    public void setProject(EditorSdk2.VideoEditorProject project) {
        this.project = project;
    }

    public ThumbnailStatsInfo getThumbnailDetailedStats() {
        return stats;
    }

    public void release() {
        released = true;
        project = null;
    }
}
