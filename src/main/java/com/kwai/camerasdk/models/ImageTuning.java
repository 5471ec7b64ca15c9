package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Protobuf type {@code com.kwai.camerasdk.models.ImageTuning}
 */
public final class ImageTuning extends
        GeneratedMessageLite<ImageTuning, ImageTuning.Builder> implements
        MessageLiteOrBuilder {
    /**
     * This is the shared default, made immutable in the static block. Builders start from it and
     * copy before their first write, so it is never changed.
     */
    public static final ImageTuning DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ImageTuning();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * These fields are public and written directly by the Builder. Fields that are never set keep
     * the Java defaults of 0 and 0.0f.
     */
    public int rotation_;
    public float contrast_;
    public float brightness_;
    public int scaleY_;
    public int scaleX_;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<ImageTuning, Builder>
            implements
            MessageLiteOrBuilder {
        // Construct using com.kwai.camerasdk.models.ImageTuning.newBuilder()
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * copyOnWrite still runs, so the builder copies its instance even though nothing is
         * written.
         */
        public Builder setReservedFloat1(float f) {
            copyOnWrite();
            // reserved value, not stored
            return this;
        }

        /**
         * Values are stored as given, with no range check.
         */
        public Builder setRotation(int rotation) {
            copyOnWrite();
            instance.rotation_ = rotation;
            return this;
        }

        public Builder setContrast(float contrast) {
            copyOnWrite();
            instance.contrast_ = contrast;
            return this;
        }

        public Builder setBrightness(float brightness) {
            copyOnWrite();
            instance.brightness_ = brightness;
            return this;
        }

        public Builder setReservedFloat2(float f) {
            copyOnWrite();
            // reserved value, not stored
            return this;
        }

        public Builder setReservedFlag(boolean r) {
            copyOnWrite();
            // reserved value, not stored
            return this;
        }

        public Builder setScaleY(int scaleY) {
            copyOnWrite();
            instance.scaleY_ = scaleY;
            return this;
        }

        public Builder setScaleX(int scaleX) {
            copyOnWrite();
            instance.scaleX_ = scaleX;
            return this;
        }
    }

}
