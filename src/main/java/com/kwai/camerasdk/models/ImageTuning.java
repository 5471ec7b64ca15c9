/*
 * Defines a protobuf-lite message of five numeric image settings that only its Builder writes.
 * dynamicMethod answers the library's calls. Its VISIT branch merges or compares the fields one by
 * one and treats 0 as unset, while MERGE_FROM_STREAM skips the input, so a parsed instance keeps
 * all defaults. One parser is created lazily and shared. The Builder's setters each call
 * copyOnWrite before writing one field, and three of them store nothing.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Protobuf type {@code com.kwai.camerasdk.models.ImageTuning}
 */
public final class ImageTuning extends
        GeneratedMessageLite<ImageTuning, ImageTuning.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Frozen shared instance with all fields at 0; builders and the parser start from it, and
     * StreamParams' builder getTuning returns it when no tuning is set.
     */
    public static final ImageTuning DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ImageTuning();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Plain public fields with no range checks: setRotation(-90) stores -90 as is.
     */
    public int rotation_;
    public float contrast_;
    public float brightness_;
    public int scaleY_;
    public int scaleX_;

    /**
     * volatile so the parser published under the class lock is seen fully built by other threads.
     */
    private static volatile com.google.protobuf.Parser<ImageTuning> PARSER;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ImageTuning();
            }
            // Any non-null answer reports the message as initialized; with no required fields,
            // every instance is.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There are only primitive fields, so there is nothing to freeze.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ImageTuning other = (ImageTuning) arg1;
                // A non-zero value in other replaces this one; a 0 in other keeps this one.
                rotation_ = visitor.visitInt(rotation_ != 0, rotation_,
                        other.rotation_ != 0, other.rotation_);
                // Because -0.0F != 0F is false, a contrast of -0.0 in other counts as unset and
                // never replaces this one; e.g. this 1.5 with other -0.0 gives 1.5, and with other
                // 0.8 gives 0.8.
                contrast_ = visitor.visitFloat(contrast_ != 0F, contrast_,
                        other.contrast_ != 0F, other.contrast_);
                brightness_ = visitor.visitFloat(brightness_ != 0F, brightness_,
                        other.brightness_ != 0F, other.brightness_);
                scaleY_ = visitor.visitInt(scaleY_ != 0, scaleY_,
                        other.scaleY_ != 0, other.scaleY_);
                scaleX_ = visitor.visitInt(scaleX_ != 0, scaleX_,
                        other.scaleX_ != 0, other.scaleX_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;

                // No tag is mapped to a field, so parsing skips every tag and keeps the defaults.
                // Read errors are handed on as the cause of a RuntimeException.
                try {
                    // skipMessage reads and skips every field up to the end of the message.
                    input.skipMessage();
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the outer check avoids the lock once PARSER exists, and
                // the inner one keeps two racing threads from building two parsers.
                if (PARSER == null) {
                    synchronized (ImageTuning.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ImageTuning>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached only for a method kind that none of the cases handles.
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<ImageTuning, Builder>
            implements
            MessageLiteOrBuilder {
        // Construct using com.kwai.camerasdk.models.ImageTuning.newBuilder()
        public Builder() {
            // Starts from DEFAULT_INSTANCE, so every field begins at 0.
            super(DEFAULT_INSTANCE);
        }

        /**
         * copyOnWrite still runs, so after build() this gives the builder a fresh copy even though
         * no field changes.
         */
        public Builder setReservedFloat1(float f) {
            copyOnWrite();
            // reserved value, not stored
            return this;
        }

        public Builder setRotation(int rotation) {
            copyOnWrite();
            instance.rotation_ = rotation;
            return this;
        }

        /**
         * Any float is kept, including NaN, which counts as set when messages merge, while 0 and
         * -0.0 both count as unset.
         */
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
