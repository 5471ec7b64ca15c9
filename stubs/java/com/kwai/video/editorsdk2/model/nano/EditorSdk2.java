// Stand-in for the editor SDK's nano protos (com.kwai.video.editorsdk2.model.nano.EditorSdk2): the
// project and stats messages the album preview reads and writes, serialized by FieldOrderNano.
package com.kwai.video.editorsdk2.model.nano;

import com.kuaishou.protobuf.log.nano.FieldOrderNano;

public interface EditorSdk2 {

    /** A video project: its tracks in play order and the output size (0 = size of the first track). */
    final class VideoEditorProject extends FieldOrderNano {
        public TrackAsset[] trackAssets = new TrackAsset[0];
        public PrivateData privateData;
        public int projectOutputWidth;
        public int projectOutputHeight;
    }

    /** Values the SDK computes for a project; 0 means not computed yet. */
    final class PrivateData extends FieldOrderNano {
        public double computedFps;
        public double computedDuration;
    }

    /** One media file on the track, with its probed length, size and frame rate. */
    final class TrackAsset extends FieldOrderNano {
        public String assetPath = "";
        public double duration;
        public int width;
        public int height;
        public double fps;
    }

    final class PreviewRenderStats extends FieldOrderNano {
        public VideoRenderStats videoRenderStats;
    }

    final class VideoRenderStats extends FieldOrderNano {
        public String errMsg;
        public int renderedFrames;
    }

    final class PreviewPlayerStats extends FieldOrderNano {
        public double playedDuration;
        public int seekCount;
    }

    final class AnimatedSubAssetRenderData extends FieldOrderNano {
        public String assetId = "";
    }

    final class EditorSdkError extends FieldOrderNano {
        public int code;
        public String message = "";
    }
}
