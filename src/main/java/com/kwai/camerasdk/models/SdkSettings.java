/*
 * Models a settings message for the protobuf lite runtime that holds no fields, so every instance
 * matches the shared immutable default. dynamicMethod is the single dispatch point the runtime
 * calls to create instances, builders and the parser, and to merge from a stream, where each
 * incoming field is skipped. Each Builder setter makes the builder's message its own through
 * copyOnWrite and returns the builder for chaining. The enum-typed setters also reject null and
 * call getNumber on the value. None of the setters writes a field.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Objects;

public final class SdkSettings extends GeneratedMessageLite<SdkSettings, SdkSettings.Builder> implements MessageLiteOrBuilder {
    /**
     * Builders start from this default and stream merging returns it, so the static block must
     * build and freeze it before either can run.
     */
    public static final SdkSettings defaultInstance;

    static {
        defaultInstance = new SdkSettings();
        // Frozen once at class load so the shared default is treated as read-only from then on.
        defaultInstance.makeImmutable();
    }

    /**
     * Created lazily under the class lock in GET_PARSER. volatile lets threads reading it outside
     * the lock see a fully built parser that another thread assigned.
     */
    private static volatile com.google.protobuf.Parser<SdkSettings> PARSER;

    /**
     * No option is stored, so parsing skips every tag and merging keeps nothing.
     */
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Dispatches on the operation the runtime requests. Any operation not listed here reaches
        // the UnsupportedOperationException at the end.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SdkSettings();
            }
            // A non-null result tells the runtime the message is initialized. With no fields
            // nothing can be missing, so the default is returned unconditionally.
            case IS_INITIALIZED: {
                return defaultInstance;
            }
            // There are no fields or lists to freeze, so this step does nothing.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // With no fields to visit, the merge target is returned as it stands.
            case VISIT: {
                return this;
            }
            case MERGE_FROM_STREAM: {
                // arg0 must be a CodedInputStream; any other type fails here with
                // ClassCastException.
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;

                // Read errors are handed on as the cause of a RuntimeException.
                try {
                    // skipMessage reads and skips every field up to the end of the message.
                    input.skipMessage();
                } catch (InvalidProtocolBufferException e) {
                    // The partly read message is attached so a caller unwrapping the cause can
                    // inspect how far parsing got.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Plain I/O failures are converted to InvalidProtocolBufferException with the
                    // same message, so the cause always has one exception type.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
                // Reached both for GET_DEFAULT_INSTANCE and after a successful MERGE_FROM_STREAM,
                // which falls through to here. A stream merge therefore returns the default
                // instance.
                return defaultInstance;
            }
            case GET_PARSER: {
                // Double-checked: the unlocked test skips locking once a parser exists, and the
                // second test inside the lock stops two racing threads from each creating one.
                if (PARSER == null) {
                    synchronized (SdkSettings.class) {
                        if (PARSER == null) {
                            // The parser is built around the frozen default instance.
                            PARSER = new DefaultInstanceBasedParser<SdkSettings>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * toBuilder on the default goes through NEW_BUILDER, so the cast to this Builder holds, and
     * the builder starts from an empty message.
     */
    public static Builder newBuilder() {
        return (Builder) defaultInstance.toBuilder();
    }

    /**
     * Every setter follows the same steps: copyOnWrite, then a null check on the builder's
     * message, then return this for chaining. Setters taking an enum type also null-check the
     * value and call its getNumber before returning.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<SdkSettings, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            // Starts from the shared default; copyOnWrite in each setter keeps later changes on
            // the builder's own message rather than the default.
            super(SdkSettings.defaultInstance);
        }

        public Builder setOption1(int ignored) {
            // Ensures the builder owns a mutable copy of its message before any change, even
            // though no field is then written.
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            // Throws NullPointerException if the builder holds no message; the local is used for
            // nothing else.
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption2(int ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption3(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption4(Option4Type value) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            // A null enum value is rejected with NullPointerException before getNumber is reached.
            Objects.requireNonNull(value);
            // getNumber is called and its result discarded, so any exception it raises reaches the
            // caller instead of the builder being returned.
            value.getNumber();
            return this;
        }

        public Builder setOption5(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption6(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption7(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption8(int ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption9(int ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption10(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption11(int ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption12(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption13(int ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption14(int ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption15(int ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption16(int ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        /**
         * Same shape as setOption4: a null check, then getNumber with its result dropped.
         */
        public Builder setOption17(AudioEncoderType value) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            Objects.requireNonNull(value);
            value.getNumber();
            return this;
        }

        public Builder setOption18(int ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        /**
         * A null AacProfile throws NullPointerException; otherwise only getNumber's own checks
         * apply.
         */
        public Builder setOption19(AacProfile value) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            Objects.requireNonNull(value);
            value.getNumber();
            return this;
        }

        public Builder setOption20(int ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption21(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        /**
         * Same checks as the other enum setters, applied to ApplyStage.
         */
        public Builder setOption22(ApplyStage value) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            Objects.requireNonNull(value);
            value.getNumber();
            return this;
        }

        /**
         * DownSamplerType.getNumber throws IllegalArgumentException for UNRECOGNIZED, so that
         * constant is rejected here. For example, kDownSamplerTypeYUVBox passes with number 11.
         */
        public Builder setOption23(DownSamplerType value) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            Objects.requireNonNull(value);
            value.getNumber();
            return this;
        }

        /**
         * The float argument is handled exactly like the int and boolean ones: copyOnWrite, then a
         * check on the builder's message.
         */
        public Builder setOption24(float ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption25(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption26(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption27(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption28(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption29(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption30(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption31(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption32(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption33(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption34(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption35(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption36(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption37(boolean ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption38(int ignored) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            return this;
        }

        public Builder setOption39(Option39Type value) {
            copyOnWrite();
            SdkSettings instance = (SdkSettings) this.instance;
            Objects.requireNonNull(instance);
            Objects.requireNonNull(value);
            // As with the other enum setters, an exception from getNumber propagates and this
            // builder is not returned.
            value.getNumber();
            return this;
        }
    }
}
