/*
 * Holds a flat set of camera and encoder settings as a protobuf-lite message whose int and boolean
 * fields are written only through its Builder. Each builder setter calls copyOnWrite and then
 * copies one argument into one field. Setters that take an enum store that enum's wire number, so
 * the message keeps plain ints, and getFlashMode and getWhiteBalanceMode turn two of those ints
 * back into CameraStreamType constants. Several setters take a value and store nothing, and
 * setAutoExposureLock and setAutoExposureLockFlag write the same field.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Protobuf type {@code com.kwai.camerasdk.models.CameraConfig}
 */
public final class CameraConfig extends
        GeneratedMessageLite<CameraConfig, CameraConfig.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Shared message with every field at its Java default (0 or false); builders start from it, so
     * nothing may write to it once the static block has frozen it.
     */
    public static final CameraConfig DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new CameraConfig();
        // Freezes the shared default before any builder or caller can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Fields are public and unchecked: a setter copies its argument as is, so a negative width or
     * a zero frame rate is stored unchanged.
     */
    public int width_;
    public int height_;
    public int frameRate_;
    public int bitrate_;
    public int zoomLevel_;
    public int exposureMode_;
    public boolean lockFocus_;
    public boolean enabled_;
    public boolean fastCapture_;
    public boolean lowLight_;
    /**
     * focusMode_, hdrMode_, flashMode_ and whiteBalanceMode_ hold wire numbers of CameraApiType,
     * CameraOutputDataType and CameraStreamType (the last two), as their setters pass them.
     */
    public int focusMode_;
    public int hdrMode_;
    public int flashMode_;
    public int whiteBalanceMode_;
    public int gopSize_;
    public int keyFrameInterval_;
    public boolean preferFront_;
    public int queueDepth_;
    public int bufferCount_;
    public boolean lockAeAwb_;
    /**
     * Both stabilization fields hold StabilizationMode numbers, e.g. kStabilizationModeEIS is
     * stored as 4.
     */
    public int videoStabilization_;
    public int previewStabilization_;
    public boolean autoFocus_;
    public boolean recordAudio_;
    /**
     * Holds the EdgeMode wire number passed to setNoiseReduction.
     */
    public int noiseReduction_;
    public boolean hdrEnabled_;
    public boolean flipHorizontal_;
    public boolean sharpen_;
    public boolean torch_;
    public boolean denoise_;
    public boolean mute_;
    public boolean mirror_;
    public boolean autoExposureLock_;
    public boolean useHardwareEncoder_;

    /**
     * Starts a builder from the default instance, so every field begins at 0 or false.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the default and merges the given message into it, so the builder begins from
     * that message's settings.
     */
    public static Builder newBuilder(CameraConfig instance) {
        return (Builder) DEFAULT_INSTANCE.toBuilder()
                .mergeFrom(instance);
    }

    /**
     * When forNumber yields null for the stored number, UNRECOGNIZED is returned instead, so this
     * getter never returns null.
     */
    public CameraStreamType getFlashMode() {
        CameraStreamType result = CameraStreamType.forNumber(flashMode_);
        return result == null ? CameraStreamType.UNRECOGNIZED : result;
    }

    /**
     * Same null-to-UNRECOGNIZED mapping as getFlashMode, applied to whiteBalanceMode_.
     */
    public CameraStreamType getWhiteBalanceMode() {
        CameraStreamType result = CameraStreamType.forNumber(whiteBalanceMode_);
        return result == null ? CameraStreamType.UNRECOGNIZED : result;
    }

    /**
     * Each setter returns this so calls chain, e.g. newBuilder().setWidth(1280).setHeight(720).
     * Each one first calls copyOnWrite, which in protobuf lite gives the builder a fresh copy when
     * its instance was already handed out by build(), so messages built earlier keep their values.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<CameraConfig, Builder>
            implements
            MessageLiteOrBuilder {
        // Construct using com.kwai.camerasdk.models.CameraConfig.newBuilder()
        public Builder() {
            // Passing DEFAULT_INSTANCE lets the base builder create its working instance from the
            // default message.
            super(DEFAULT_INSTANCE);
        }

        /**
         * Writes autoExposureLock_, the same field setAutoExposureLockFlag writes, so whichever of
         * the two is called last wins.
         */
        public Builder setAutoExposureLock(boolean autoExposureLock) {
            copyOnWrite();
            instance.autoExposureLock_ = autoExposureLock;
            return this;
        }


        public Builder setQueueDepth(int q) {
            copyOnWrite();
            instance.queueDepth_ = q;

            return this;
        }

        public Builder setBufferCount(int b) {
            copyOnWrite();

            instance.bufferCount_ = b;
            return this;
        }

        public Builder setWidth(int w) {
            copyOnWrite();

            instance.width_ = w;
            return this;
        }

        public Builder setHeight(int h) {
            copyOnWrite();

            instance.height_ = h;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            copyOnWrite();

            instance.frameRate_ = frameRate;
            return this;
        }

        public Builder setBitrate(int bitrate) {
            copyOnWrite();

            instance.bitrate_ = bitrate;
            return this;
        }

        /**
         * copyOnWrite still runs, so calling this after build() gives the builder a fresh copy
         * even though no field changes.
         */
        public Builder setReservedA(int h) {
            copyOnWrite();
            // reserved value, not stored

            return this;
        }

        public Builder setReservedB(int h) {
            copyOnWrite();
            // reserved value, not stored
            return this;
        }

        public Builder setZoomLevel(int level) {
            copyOnWrite();

            instance.zoomLevel_ = level;
            return this;
        }

        public Builder setExposureMode(int focusMode) {
            copyOnWrite();

            instance.exposureMode_ = focusMode;
            return this;
        }

        public Builder setLockFocus(boolean lockFocus) {
            copyOnWrite();

            instance.lockFocus_ = lockFocus;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            copyOnWrite();

            instance.enabled_ = enabled;
            return this;
        }

        public Builder setFastCapture(boolean fastCapture) {
            copyOnWrite();

            instance.fastCapture_ = fastCapture;
            return this;
        }

        public Builder setLowLight(boolean lowLight) {
            copyOnWrite();

            instance.lowLight_ = lowLight;
            return this;
        }

        /**
         * Calling getNumber makes a null argument throw NullPointerException, after copyOnWrite
         * has already run.
         */
        public Builder setReservedC(CaptureDeviceType captureDeviceType) {
            copyOnWrite();
            // the number is read but not stored
            captureDeviceType.getNumber();

            return this;
        }

        public Builder setReservedD(int value) {
            copyOnWrite();
            // reserved value, not stored

            return this;
        }

        /**
         * Stores the CameraApiType's wire number; a null argument throws NullPointerException
         * after copyOnWrite, leaving focusMode_ as it was.
         */
        public Builder setFocusMode(CameraApiType cameraApiType) {
            copyOnWrite();
            instance.focusMode_ = cameraApiType.getNumber();
            return this;
        }

        public Builder setHdrMode(CameraOutputDataType outputDataType) {
            copyOnWrite();
            instance.hdrMode_ = outputDataType.getNumber();
            return this;
        }

        /**
         * getFlashMode turns the stored number back into a constant through
         * CameraStreamType.forNumber.
         */
        public Builder setFlashMode(CameraStreamType value) {
            copyOnWrite();
            instance.flashMode_ = value.getNumber();
            return this;
        }

        public Builder setWhiteBalanceMode(CameraStreamType value) {
            copyOnWrite();
            instance.whiteBalanceMode_ = value.getNumber();
            return this;
        }

        public Builder setGopSize(int value) {
            copyOnWrite();
            instance.gopSize_ = value;
            return this;
        }

        public Builder setKeyFrameInterval(int value) {
            copyOnWrite();
            instance.keyFrameInterval_ = value;
            return this;
        }

        /**
         * StabilizationMode.getNumber throws IllegalArgumentException for UNRECOGNIZED, so only
         * the eight real modes can be stored; e.g. kStabilizationModeCinematic stores 2.
         */
        public Builder setVideoStabilization(StabilizationMode value) {
            copyOnWrite();
            instance.videoStabilization_ = value.getNumber();
            return this;
        }

        public Builder setPreviewStabilization(StabilizationMode value) {
            copyOnWrite();
            instance.previewStabilization_ = value.getNumber();
            return this;
        }

        public Builder setLockAeAwb(boolean value) {
            copyOnWrite();
            instance.lockAeAwb_ = value;
            return this;
        }

        public Builder setReservedE(int value) {
            copyOnWrite();
            // reserved value, not stored
            return this;
        }

        public Builder setAutoFocus(boolean value) {
            copyOnWrite();
            instance.autoFocus_ = value;
            return this;
        }

        public Builder setRecordAudio(boolean value) {
            copyOnWrite();
            instance.recordAudio_ = value;
            return this;
        }

        public Builder setNoiseReduction(EdgeMode value) {
            copyOnWrite();
            instance.noiseReduction_ = value.getNumber();
            return this;
        }

        public Builder setHdrEnabled(boolean value) {
            copyOnWrite();
            instance.hdrEnabled_ = value;
            return this;
        }

        public Builder setFlipHorizontal(boolean value) {
            copyOnWrite();
            instance.flipHorizontal_ = value;
            return this;
        }

        public Builder setSharpen(boolean value) {
            copyOnWrite();
            instance.sharpen_ = value;
            return this;
        }

        public Builder setTorch(boolean value) {
            copyOnWrite();
            instance.torch_ = value;
            return this;
        }

        public Builder setDenoise(boolean value) {
            copyOnWrite();
            instance.denoise_ = value;
            return this;
        }

        public Builder setMute(boolean value) {
            copyOnWrite();
            instance.mute_ = value;
            return this;
        }


        public Builder setMirror(boolean value) {
            copyOnWrite();
            instance.mirror_ = value;
            return this;
        }

        /**
         * Same write as setAutoExposureLock.
         */
        public Builder setAutoExposureLockFlag(boolean value) {
            copyOnWrite();
            instance.autoExposureLock_ = value;
            return this;
        }

        public Builder setReservedF(CaptureDeviceType value) {
            copyOnWrite();
            // the number is read but not stored
            value.getNumber();
            return this;
        }

        public Builder setReservedG(int value) {
            copyOnWrite();
            // reserved value, not stored
            return this;
        }

        public Builder setUseHardwareEncoder(boolean value) {
            copyOnWrite();
            instance.useHardwareEncoder_ = value;
            return this;
        }
    }

}
