/*
 * Holds a preview stream, preview and picture sizes and a list of frame-rate ranges as public
 * fields, next to methods for the highest frame rate, the candidate sizes and applying a
 * resolution selector.
 */
package app.camera.controls;

import android.annotation.TargetApi;
import android.util.Range;

import com.kwai.camerasdk.videoCapture.cameras.ResolutionSelector;

import java.util.ArrayList;

import preview.PreviewStream;

@TargetApi(28)
public class ResolutionConfig {

    public PreviewStream sizeSelector;
    public dimension.Size2 previewSize;
    public dimension.Size2 pictureSize;
    public ArrayList<Range<Integer>> fpsRanges;

    public int getMaxFrameRate() {
        throw null;
    }

    public dimension.Size2[] getCandidateSizes() {
        throw null;
    }

    public void applySelector(ResolutionSelector previewResolutionSelector) {
        throw null;
    }
}
