package uc;

import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.ThumbnailGenerator;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

/**
 * The album's helpers over the editor SDK: preview size limit, project size, and handing a project
 * to a thumbnail generator.
 */
public final class EditorSdkUtils {
    // Album previews render at most at 720p.
    public static final int PREVIEW_MAX_WIDTH = 1280;
    public static final int PREVIEW_MAX_HEIGHT = 720;

    private EditorSdkUtils() {
    }

    public static EditorSdk2Utils.PreviewSizeLimitation createPreviewSizeLimitation() {
        return new EditorSdk2Utils.PreviewSizeLimitation(PREVIEW_MAX_WIDTH, PREVIEW_MAX_HEIGHT);
    }

    /** The project's output width, else its first track's; 0 with neither. */
    public static int getProjectWidth(EditorSdk2.VideoEditorProject project) {
        if (project.projectOutputWidth > 0) {
            return project.projectOutputWidth;
        }
        return project.trackAssets != null && project.trackAssets.length > 0 ? project.trackAssets[0].width : 0;
    }

    public static int getProjectHeight(EditorSdk2.VideoEditorProject project) {
        if (project.projectOutputHeight > 0) {
            return project.projectOutputHeight;
        }
        return project.trackAssets != null && project.trackAssets.length > 0 ? project.trackAssets[0].height : 0;
    }

    public static void attachProject(ThumbnailGenerator generator, EditorSdk2.VideoEditorProject project, boolean playable) {
        generator.setProject(project);
    }

    public static void updateThumbnailProject(ThumbnailGenerator generator, EditorSdk2.VideoEditorProject project, Boolean keepCache) {
        generator.setProject(project);
    }
}
