/*
 * Holds the inputs for resolution selection: requested and target sizes, a minimum capture size,
 * an optional override for the output target, side limits, ratio and crop flags, and a target
 * aspect ratio. clone copies every field and builds new Size2 objects, so ResolutionSelector can
 * rewrite its copy without touching the caller's object.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import com.kwai.camerasdk.models.ResolutionMode;

import geometry.Size2;

public class ResolutionParams {
    public Size2 requestedSize;           // 用户指定预览分辨率
    public Size2 targetSize; ///用户指定终分辨率；
    public Size2 minSize;
    public Size2 overrideSize;
    public int maxSide;                   //用户指定的最大宽度或者高度
    public int minSide;
    public boolean strictRatio;
    public boolean cropToAspect;
    public boolean allowUpscale;

    public ResolutionMode aspectRatio = ResolutionMode.kAspectRatioNone;       //目标宽高比

    /**
     * Null sizes stay null in the clone; ResolutionSelector reads targetSize and requestedSize
     * without null checks, so both of these need to be set.
     */
    @Override
    public ResolutionParams clone() {
        ResolutionParams clone = new ResolutionParams();
        if (this.requestedSize != null) {
            clone.requestedSize = new Size2(this.requestedSize.width, this.requestedSize.height);
        }
        if (this.targetSize != null) {
            clone.targetSize = new Size2(this.targetSize.width, this.targetSize.height);
        }
        if (this.minSize != null) {
            clone.minSize = new Size2(this.minSize.width, this.minSize.height);
        }
        if (this.overrideSize != null) {
            clone.overrideSize = new Size2(this.overrideSize.width, this.overrideSize.height);
        }
        clone.maxSide = this.maxSide;
        clone.minSide = this.minSide;
        clone.strictRatio = this.strictRatio;
        clone.aspectRatio = this.aspectRatio;
        clone.cropToAspect = this.cropToAspect;
        clone.allowUpscale = this.allowUpscale;
        return clone;
    }


}
