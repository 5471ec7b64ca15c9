/*
 * Picks a camera preview size and a capture size from the supported lists, then derives the scaled
 * preview output size, the final output size and a crop scale. All of this work runs in the
 * constructor, in this order: normalise the settings, choose the preview size, choose a capture
 * size relative to it, compute the zoom and output size from the target format, then compute the
 * final size and crop. The results are left in the public fields, and the size arrays are kept by
 * reference.
 */
package com.kwai.camerasdk.videoCapture.cameras;

import com.kwai.camerasdk.models.ResolutionMode;

import geometry.Size2;
import resolution.AspectRatioUtils;
import resolution.CaptureTarget;
import resolution.ResolutionTarget;

public class ResolutionSelector {
    public ResolutionParams settings;
    public final Size2[] previewSizes;
    public final Size2[] captureSizes;
    public Size2 previewSize;
    public ResolutionTarget targetFormat;

    public Size2 previewOutputSize;
    public CaptureTarget captureTarget;
    public Size2 captureSize;

    public Size2 finalSize;
    /**
     * This is the factor that shrinks captureSize to just cover finalSize; it stays 1 when the
     * capture size is not larger than the final size.
     */
    public float cropScale;
    public float zoomScale;

    public ResolutionSelector(ResolutionParams settings, boolean swapSize, Size2[] previewSizes, Size2[] captureSizes) {
        this.zoomScale = 1.f;
        this.cropScale = 1.f;
        this.settings = settings.clone();
        // For example, a target of 720x1280 becomes 1280x720. Only non-null sizes are transposed.
        if (swapSize) {
            //previewSizes CaptureSize targetSize 需要切换为竖向才能匹配到合适的Size
            if (this.settings.requestedSize != null) {
                this.settings.requestedSize = new Size2(this.settings.requestedSize.height, this.settings.requestedSize.width);
            }
            if (this.settings.targetSize != null) {
                this.settings.targetSize = new Size2(this.settings.targetSize.height, this.settings.targetSize.width);
            }
            if (this.settings.minSize != null) {
                this.settings.minSize = new Size2(this.settings.minSize.height, this.settings.minSize.width);
            }
            if (this.settings.overrideSize != null) {
                this.settings.overrideSize = new Size2(this.settings.overrideSize.height, this.settings.overrideSize.width);
            }
        }

        // A null aspect ratio is treated as none. With none, a target within 0.1 of 1:1 or 4:3 is
        // promoted to 4:3; for example, both 1080x1080 and 1440x1080 then search for 4:3 camera
        // sizes.
        if (this.settings.aspectRatio == null) {
            this.settings.aspectRatio = ResolutionMode.kAspectRatioNone;
        }
        if (this.settings.aspectRatio == ResolutionMode.kAspectRatioNone) {
            if (matchesAspectRatio(this.settings.targetSize, ResolutionMode.kAspectRatio1x1) || matchesAspectRatio(this.settings.targetSize, ResolutionMode.kAspectRatio4x3)) {
                this.settings.aspectRatio = ResolutionMode.kAspectRatio4x3;
            }
        }
        this.previewSizes = previewSizes;
        this.captureSizes = captureSizes;

        int width = this.settings.targetSize.width;
        int height = this.settings.targetSize.height;
        int maxSide = this.settings.maxSide;
        int minSide = this.settings.minSide;
        boolean strict = this.settings.strictRatio;
        ResolutionMode aspect = this.settings.aspectRatio;
        this.targetFormat = new ResolutionTarget(width, height, maxSide, minSide, strict, aspect);

        // The labelled do-while(false) lets an exact match for the requested size skip the whole
        // search via break selection. A requestedSize equal to Size2.EMPTY turns this shortcut
        // off.
        selection:
        do {
            if (!this.settings.requestedSize.equals(Size2.EMPTY)) {
                for (Size2 size : previewSizes) {
                    if (size.equals(this.settings.requestedSize)) {
                        previewSize = size;
                        break selection;
                    }
                }
            }
            ResolutionTarget resolutionTarget = this.targetFormat;
            Size2[] sizes = previewSizes;
            Size2 targetSize = null;
            boolean exactMatch = false;
            ResolutionMode aspectRatio = resolutionTarget.aspectRatio;

            // An exact width-and-height match is taken at once. Any other size must pass the ratio
            // check, match the aspect mode, and not exceed maxSide on its longer side; the tallest
            // survivor is kept. For example, with target 1280x720, maxSide 1280 and sizes
            // 1920x1080 and 960x540, 1920x1080 is dropped for its long side and 960x540 is chosen.
            double aspectRatioValue = (double) resolutionTarget.width / resolutionTarget.height;
            for (Size2 size : sizes) {
                if (size.height == resolutionTarget.height && size.width == resolutionTarget.width) {
                    targetSize = size;
                    exactMatch = true;
                    break;
                }

                if (AspectRatioUtils.ratioDifference(size.width, size.height, aspectRatioValue) > 0.1) {
                    //剔除掉不符合标准的
                    continue;
                }

                if (!matchesAspectRatio(size, aspectRatio)) {
                    // 保留更匹配的size
                    continue;
                }

                if (resolutionTarget.maxSide > 0 && Math.max(size.width, size.height) > resolutionTarget.maxSide) {
                    //为了限制预览分辨率
                    continue;
                }

                if (targetSize == null || size.height > targetSize.height) {
                    targetSize = size;
                }
            }
            // 非精确匹配时，小于 minSide 的结果不采用
            if (!exactMatch && targetSize != null && (targetSize.width < resolutionTarget.minSide || targetSize.height < resolutionTarget.minSide)) {
                targetSize = null;
            }
            // In strict mode, a missing or too-small result is replaced by findFallbackSize's
            // answer, but only when that answer is non-null.
            if (resolutionTarget.strictRatio && (targetSize == null || targetSize.width < resolutionTarget.width || targetSize.height < resolutionTarget.height)) {
                Size2 fallbackSize = resolutionTarget.findFallbackSize(resolutionTarget.width, resolutionTarget.height, sizes, resolutionTarget.aspectRatio);
                if (fallbackSize != null) {
                    targetSize = fallbackSize;
                }
            }

            // This is one more strict-mode fallback for 16:9 targets that are not 640 wide: retry
            // with 640x360 and no aspect constraint.
            if (resolutionTarget.strictRatio && targetSize == null && (double) resolutionTarget.width / resolutionTarget.height == 1.7777777777777777d && resolutionTarget.width != 640) {
                targetSize = resolutionTarget.findFallbackSize(640, 360, sizes, ResolutionMode.kAspectRatioNone);
            }

            // As a last resort, the size whose height is closest to the target height is taken. On
            // ties with no aspect mode, the first size found is kept. Otherwise, a later tie that
            // is not shorter replaces the kept size unless the kept size is strictly closer to the
            // target ratio. For example, with target height 720 in 16:9 mode, 1280x720 replaces an
            // earlier 960x720.
            if (targetSize == null) {
                //找差最小
                int targetHeight = Integer.MAX_VALUE;
                Size2 result = null;
                for (Size2 size : sizes) {
                    int val = Math.abs(size.height - resolutionTarget.height);
                    if(val <= targetHeight) {
                        if (val == targetHeight) {
                            if (ResolutionMode.kAspectRatioNone == resolutionTarget.aspectRatio) {
                                continue;
                            }
                            if (result != null) {
                                if (size.height < result.height) {
                                    continue;
                                }
                                //用相似的比例
                                double targetRatio = getAspectRatioValue(resolutionTarget.aspectRatio);
                                double currentRatio = size.width * 1.0d / size.height;

                                double differentRatio1 = AspectRatioUtils.ratioDifference(result.width * 1.0d, result.height, targetRatio);
                                double differentRatio2 = Math.abs(currentRatio - targetRatio);
                                if (differentRatio1 <  differentRatio2) { //优先比较分辨率，再比较比例相似
                                    //之前的更优
                                    continue;
                                }
                            }
                        }
                        result = size;
                        targetHeight = Math.abs(size.height - resolutionTarget.height);
                    }
                }
                targetSize = result;
            }
            previewSize = targetSize;
        } while (false);

        // A missing minSize means a minimum of 0x0.
        int minCaptureWidth;
        int minCaptureHeight;
        if (this.settings.minSize != null) {
            minCaptureWidth = this.settings.minSize.width;
            minCaptureHeight = this.settings.minSize.height;
        } else {
            minCaptureWidth = 0;
            minCaptureHeight = 0;
        }

        this.captureTarget = new CaptureTarget(previewSize.width, previewSize.height, minCaptureWidth, minCaptureHeight, this.settings.aspectRatio, this.settings.cropToAspect, this.settings.allowUpscale);
        CaptureTarget target = this.captureTarget;
        Size2[] candidates = captureSizes;

        Size2 ret = null;
        double ratio;
        // An unusable preview size falls back to a ratio of roughly 16:9.
        if (previewSize.width <= 0 || previewSize.height <= 0) {
            ratio = 1.7777777910232544d;
        } else {
            ratio = previewSize.width * 1.0d / previewSize.height;
        }
        // With no minimum capture width, the direct search is skipped and the fallback chain below
        // picks the capture size.
        if (minCaptureWidth <= 0 || previewSize.height <= 0) {
            ret = null;
        } else if (!ResolutionMode.kAspectRatioNone.equals(this.settings.aspectRatio) && this.settings.cropToAspect) {
            ratio = target.aspectRatioValue(this.settings.aspectRatio);

            int limitWidth = target.minWidth;
            int limitHeight = target.minHeight;
            Size2 bestBelow = null;
            Size2 bestAbove = null;
            for (Size2 candidate : candidates) {
                if (AspectRatioUtils.ratioDifference(candidate.width, candidate.height, ratio) > 0.1) {
                    continue;
                }

                if (Math.max(candidate.height, candidate.width) > 4096) {
                    continue;
                }
                if ((limitWidth * 1.0d) / limitHeight > ratio) {
                    if (candidate.width <= limitWidth) {
                        if (bestBelow == null || candidate.width > bestBelow.width) {
                            bestBelow = candidate;
                        }
                    } else if (bestAbove == null || candidate.width < bestAbove.width) {
                        bestAbove = candidate;
                    }
                } else if (candidate.height <= limitHeight) {
                    if (bestBelow == null || candidate.height > bestBelow.height) {
                        bestBelow = candidate;
                    }
                } else if (bestAbove == null || candidate.height < bestAbove.height) {
                    bestAbove = candidate;
                }
            }
            // The candidate below the minimum is used only when it reaches two thirds of the
            // minimum on both sides. For example, a 1920x1080 minimum needs at least 1280x720, so
            // a 960x540 candidate causes bestAbove to be taken instead.
            if (bestBelow == null || bestBelow.width < ((limitWidth * 2) / 3) || bestBelow.height < ((limitHeight * 2) / 3)) {
                ret = bestAbove;
            } else {
                ret = bestBelow;
            }
        } else {
            // Without crop-to-aspect, candidates near the preview ratio, within 4096, and at least
            // the minimum on both sides are compared. The tallest is taken when upscaling is
            // allowed, and the shortest otherwise.
            Size2 best = null;
            for (Size2 candidate : candidates) {
                if (AspectRatioUtils.ratioDifference(candidate.width, candidate.height, ratio) > 0.1) {
                    continue;
                }
                if (target.allowUpscale) {
                    if (Math.max(candidate.height, candidate.width) <= 4096) {
                        if (candidate.width >= minCaptureWidth && candidate.height >= minCaptureHeight && (best == null || candidate.height > best.height)) {
                            best = candidate;
                        }
                    }
                } else if (Math.max(candidate.height, candidate.width) <= 4096) {
                    if (candidate.width >= minCaptureWidth && candidate.height >= minCaptureHeight && (best == null || candidate.height < best.height)) {
                        best = candidate;
                    }
                }
            }
            ret = best;
        }
        // Each fallback step runs only if every earlier step found nothing: a ratio match with
        // limit 4096, any size with limit 4096, the same two with limit 0, then 0x0.
        if (ret == null) {
            double fallbackRatio = ResolutionMode.kAspectRatioNone.equals(target.aspectRatio) || !target.cropToAspect ? ratio : target.aspectRatioValue(target.aspectRatio);
            ret = target.selectSizeByRatio(candidates, fallbackRatio, 4096);
        }
        if (ret == null) {
            ret = target.selectAnySize(candidates, 4096);
        }
        if (ret == null) {
            ret = target.selectSizeByRatio(candidates, target.width * 1.0d / target.height, 0);
        }
        if (ret == null) {
            ret = target.selectAnySize(candidates, 0);
        }
        if (ret == null) {
            ret = new Size2(0, 0);
        }
        captureSize = ret;

        // A positive override replaces the target format used for zoom and output size; this
        // constructor is called without the aspect mode.
        if ((this.settings.overrideSize != null) && (this.settings.overrideSize.width > 0) && (this.settings.overrideSize.height > 0)) {
            this.targetFormat = new ResolutionTarget(this.settings.overrideSize.width, this.settings.overrideSize.height, this.settings.maxSide, this.settings.minSide, this.settings.strictRatio);
        }

        zoomScale = this.targetFormat.computeScale(previewSize);

        float output = this.targetFormat.computeScale(previewSize);

        Size2 outData;
        float width_output = previewSize.width * output;
        float height_output = previewSize.height * output;
        // When the scaled preview's ratio differs from the target's, targetFormat is changed in
        // place to keep the target ratio. The matching side of the scaled preview is kept, and the
        // other side is rounded down to a multiple of 4. For example, target 640x480 with a scaled
        // preview of 1280x720 gives 960x720.
        if ((this.targetFormat.width * height_output) != (this.targetFormat.height * width_output)) {
            ResolutionTarget rt = this.targetFormat;
            double sourceRatio = (double) width_output / height_output;
            if (sourceRatio > (double) rt.width / rt.height) {
                int targetWidth = (rt.width * ((int) height_output)) / rt.height;
                rt.width = targetWidth - (targetWidth % 4);
                rt.height = (int) height_output;
            } else {
                int targetHeight = (rt.height * ((int) width_output)) / rt.width;
                rt.height = targetHeight - (targetHeight % 4);
                rt.width = (int) width_output;
            }
            outData = new Size2(this.targetFormat.width, this.targetFormat.height);
        } else {
            outData = new Size2(((int) width_output), (int) (height_output));
        }

        previewOutputSize = outData;
        // With crop-to-aspect, the final size is computed against the settings' target size;
        // otherwise it is computed against the preview output size.
        if (this.settings.cropToAspect) {
            finalSize = this.captureTarget.computeFinalSize(captureSize, this.settings.targetSize);
        } else {
            finalSize = this.captureTarget.computeFinalSize(captureSize, outData);
        }

        int minWidth;
        int minHeight;
        Size2 minSize = this.settings.minSize;
        if (minSize != null) {
            minWidth = minSize.width;
            minHeight = minSize.height;
        } else {
            minWidth = 0;
            minHeight = 0;
        }
        // The final size is scaled down so that neither side exceeds minSize. For example, a final
        // size of 1920x1080 with minSize 1280x720 gives a factor of 1.5 and a result of 1280x720.
        // This is applied only without crop-to-aspect or when there is no aspect mode.
        float scaleFactor = 1.f;
        if (minWidth > 0) {
            scaleFactor = Math.max(1.0f, (float) finalSize.width / (float) minWidth);
        }
        if (minHeight > 0) {
            scaleFactor = Math.max(scaleFactor, (float) finalSize.height / (float) minHeight);
        }

        if (!this.settings.cropToAspect || this.settings.aspectRatio == ResolutionMode.kAspectRatioNone) {
            if (scaleFactor > 1.f) {
                finalSize = new Size2((int) (finalSize.width / scaleFactor), (int) (finalSize.height / scaleFactor));
            }
        }

        cropScale = 1.f;
        if (captureSize.height <= finalSize.height || captureSize.width <= finalSize.width) {
            //CaptureSize 不大于 finalSize 时不需要进行cropScale
            return;
        }
        // The scale is taken from the side that limits coverage. For example, capture 4000x3000
        // and final 1920x1080 give 0.75 > 0.5625, so the scale is 1920/4000 = 0.48, and 3000 ×
        // 0.48 = 1440 still covers 1080.
        cropScale = captureSize.height * 1.0f / captureSize.width > (finalSize.height * 1.0f) / finalSize.width ? finalSize.width * 1.0f / captureSize.width : finalSize.height * 1.0f / captureSize.height;
    }

    public static class InvalidParametersException extends RuntimeException {
        public InvalidParametersException() {
            super("Invalid Parameters");
        }
    }

    /**
     * This returns width over height for the mode; any other mode, including none, gives 0.
     */
    public static double getAspectRatioValue(ResolutionMode resolutionMode) {
        double aspectRatio = 0.0d;
        if (ResolutionMode.kAspectRatio1x1 == resolutionMode) {
            aspectRatio = 1.0d;
        } else if (ResolutionMode.kAspectRatio4x3 == resolutionMode) {
            aspectRatio = 1.3333333333333333d;
        } else if (ResolutionMode.kAspectRatio16x9 == resolutionMode) {
            aspectRatio = 1.7777777777777777d;
        } else if (ResolutionMode.kAspectRatio9x16 == resolutionMode) {
            aspectRatio = 1.7777777777777777d;
        }
        return aspectRatio;
    }

    /**
     * The none mode matches every size; any other mode needs the size's ratio to be within 0.1 of
     * the mode's value.
     */
    public static boolean matchesAspectRatio(Size2 size, ResolutionMode resolutionMode) {
        double sizeRatio = (size.width * 1.0d) / size.height;
        double aspectRatio = getAspectRatioValue(resolutionMode);

        if(ResolutionMode.kAspectRatioNone == resolutionMode) {
            return true;
        }

        return Math.abs(sizeRatio - aspectRatio) < 0.1;
    }
}
