// Stand-in for the editor SDK's EditorSdk2Utils: only the members the app calls. The SDK's JNI
// libraries cannot load on the JVM, so initJni has nothing to load here; the project helpers
// compute from the project's own tracks.
package com.kwai.video.editorsdk2;

import android.content.Context;

import com.kwai.ksvideorendersdk.EditorSDKSoLoader;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.Map;

public class EditorSdk2Utils {

    /** The largest preview size the player renders at. */
    public static class PreviewSizeLimitation {
        public int maxWidth;
        public int maxHeight;

        public PreviewSizeLimitation(int maxWidth, int maxHeight) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }
    }

    public static void initJni(Context context, EditorSDKSoLoader.Handler soLoaderHandler, Object extra) {
    }

    /** Sum of the track durations. */
    public static double getComputedDuration(EditorSdk2.VideoEditorProject project) {
        if (project.privateData != null && project.privateData.computedDuration > 0) {
            return project.privateData.computedDuration;
        }
        double total = 0;
        if (project.trackAssets != null) {
            for (EditorSdk2.TrackAsset asset : project.trackAssets) {
                total += asset.duration;
            }
        }
        return total;
    }

    public static double getDisplayDuration(EditorSdk2.VideoEditorProject project) {
        return getComputedDuration(project);
    }

    /** The computed frame rate, else the first track's; 0 when neither is known. */
    public static double getComputedFps(EditorSdk2.VideoEditorProject project) {
        if (project.privateData != null && project.privateData.computedFps > 0) {
            return project.privateData.computedFps;
        }
        if (project.trackAssets != null && project.trackAssets.length > 0) {
            return project.trackAssets[0].fps;
        }
        return 0;
    }

    /** The track playing at the given time, or null past the end or with no tracks. */
    public static EditorSdk2.TrackAsset getCurrentTrackAsset(EditorSdk2.VideoEditorProject project, double timeSeconds) {
        if (project == null || project.trackAssets == null) {
            return null;
        }
        double start = 0;
        for (EditorSdk2.TrackAsset asset : project.trackAssets) {
            if (timeSeconds >= start && timeSeconds < start + asset.duration) {
                return asset;
            }
            start += asset.duration;
        }
        return null;
    }

    public static void insertBoardPlatformIntoPreviewStatsMap(Map<String, Object> statsMap, String boardPlatform) {
        statsMap.put("board_platform", boardPlatform);
    }
}
