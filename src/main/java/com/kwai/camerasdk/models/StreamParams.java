/*
 * Defines a protobuf-lite message that groups a list of FaceDetectResult items, an optional
 * ImageTuning, an enabled flag, a label and a ColorSpace number. MAKE_IMMUTABLE freezes the item
 * list, and ensureItemsMutable copies it back to a mutable list before any add. The Builder calls
 * copyOnWrite before every change, so built messages stay fixed. VISIT merges field by field and
 * nests into ImageTuning's own merge, while MERGE_FROM_STREAM skips the input, so parseFrom yields
 * default fields.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Objects;

/**
 * Protobuf type {@code com.kwai.camerasdk.models.StreamParams}
 */
public final class StreamParams extends
        GeneratedMessageLite<StreamParams, StreamParams.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Frozen shared instance with an empty item list, no tuning, an empty label and color space 0;
     * builders and the parser start from it.
     */
    public static final StreamParams DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new StreamParams();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Starts as the shared empty protobuf list, which can't be changed, so ensureItemsMutable must
     * run before any add.
     */
    public Internal.ProtobufList<FaceDetectResult> items_ = emptyProtobufList();
    /**
     * null means no tuning was set; the builder's getTuning returns ImageTuning.DEFAULT_INSTANCE
     * in that case.
     */
    public ImageTuning tuning_;
    public boolean enabled_;

    public String label_ = "";

    /**
     * Holds a ColorSpace wire number; 0 is both the default and kBt601VideoRange, so the two can't
     * be told apart.
     */
    public int colorSpace_;

    /**
     * volatile so the parser published under the class lock is seen fully built by other threads.
     */
    private static volatile com.google.protobuf.Parser<StreamParams> PARSER;

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new StreamParams();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezing the list makes a later add go through ensureItemsMutable's copy instead
                // of changing a built message.
                items_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                StreamParams other = (StreamParams) arg1;
                // A merge appends other's items after this one's and merges the two tunings; a
                // non-default value in other replaces this one, a default in other keeps this one.
                items_ = visitor.visitList(items_, other.items_);
                // If only one side has a tuning, that one is kept; if both do, ImageTuning's VISIT
                // merges them, e.g. rotation 90 here and 0 in other stays 90.
                tuning_ = visitor.visitMessage(tuning_, other.tuning_);
                // Passing the value as its own has-flag means true in other replaces false here
                // and false in other keeps this value, so a merge can turn enabled on but never
                // off.
                enabled_ = visitor.visitBoolean(enabled_, enabled_,
                        other.enabled_, other.enabled_);
                label_ = visitor.visitString(!label_.isEmpty(), label_,
                        !other.label_.isEmpty(), other.label_);
                // colorSpace_ 0 counts as unset, so merging in a message set to kBt601VideoRange
                // (0) never replaces, say, kBt709FullRange (3) here.
                colorSpace_ = visitor.visitInt(colorSpace_ != 0, colorSpace_,
                        other.colorSpace_ != 0, other.colorSpace_);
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
                    synchronized (StreamParams.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<StreamParams>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Malformed input surfaces as InvalidProtocolBufferException; well-formed input gives a
     * message whose fields all keep their defaults.
     */
    public static StreamParams parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return (StreamParams) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    /**
     * Copies the list only when it is frozen or is the shared empty list, so repeated adds on one
     * instance reuse the same mutable list.
     */
    public final void ensureItemsMutable() {
        if (!items_.isModifiable()) {
            items_ =
                    GeneratedMessageLite.mutableCopy(items_);
        }
    }

    /**
     * Appends the elements of values in order after the existing items.
     */
    public final void addItems(
            Iterable<? extends FaceDetectResult> values) {
        ensureItemsMutable();
        AbstractMessageLite.addAll(values, items_);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<StreamParams, Builder>
            implements
            MessageLiteOrBuilder {
        // Construct using com.kwai.camerasdk.models.StreamParams.newBuilder()
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addItems(
                Iterable<? extends FaceDetectResult> values) {
            // copyOnWrite comes before the add so that a message already returned by build() keeps
            // its list.
            copyOnWrite();
            instance.addItems(values);
            return this;
        }

        public ImageTuning getTuning() {
            ImageTuning tuning = instance.tuning_;
            // Reads the builder's working instance, so the result reflects the setters called so
            // far.
            return tuning == null ? ImageTuning.DEFAULT_INSTANCE : tuning;
        }

        public Builder setTuning(ImageTuning value) {
            copyOnWrite();
            // The null check follows copyOnWrite, so a null argument throws NullPointerException
            // with tuning_ unchanged.
            Objects.requireNonNull(value);
            instance.tuning_ = value;
            return this;
        }

        /**
         * Returns the raw number, e.g. 3 after setColorSpace(kBt709FullRange).
         */
        public int getColorSpaceValue() {
            return instance.colorSpace_;
        }

        public Builder setReservedRef(ReservedMessage msg) {
            copyOnWrite();
            // only checked, not stored
            Objects.requireNonNull(msg);
            return this;
        }

        public Builder setReservedLong(long x) {
            copyOnWrite();
            // reserved value, not stored

            return this;
        }

        public Builder setColorSpace(ColorSpace colorSpace) {
            copyOnWrite();
            // ColorSpace.getNumber throws IllegalArgumentException for UNRECOGNIZED, so only the
            // numbers 0 to 6 can be stored.
            instance.colorSpace_ = colorSpace.getNumber();

            return this;
        }

        public Builder setReservedFloat(float f) {
            copyOnWrite();
            // reserved value, not stored
            return this;
        }

        public Builder setReservedInt(int i) {
            copyOnWrite();
            // reserved value, not stored
            return this;
        }

        /**
         * A null mode throws NullPointerException from getNumber; otherwise nothing changes.
         */
        public Builder setReservedMode(ProcessingMode mode) {
            copyOnWrite();
            // the number is read but not stored
            mode.getNumber();
            return this;
        }

        public Builder setReservedFlag(boolean r) {
            copyOnWrite();
            // reserved value, not stored
            return this;
        }

        public String getLabel() {
            return instance.label_;
        }

        public Builder setEnabled(boolean enabled) {
            copyOnWrite();

            instance.enabled_ = enabled;
            return this;
        }

        /**
         * Reads the working instance, so it is false until setEnabled(true) has been called on
         * this builder or on the message it started from.
         */
        public boolean isEnabled() {
            return instance.enabled_;
        }

        public Builder setReservedFlag2(boolean r) {
            copyOnWrite();
            // reserved value, not stored
            return this;
        }

        public Builder setReservedOptions(FloatParams options) {
            copyOnWrite();
            // only checked, not stored
            Objects.requireNonNull(options);
            return this;
        }

        /**
         * Returns 0 whatever the builder holds.
         */
        public int getReserved() {
            return 0;
        }

        public Builder setReservedCount(int count) {
            copyOnWrite();
            // reserved value, not stored
            return this;
        }
    }

}
