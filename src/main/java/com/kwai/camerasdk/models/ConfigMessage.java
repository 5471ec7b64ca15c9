/*
 * Defines a protobuf-lite message with no fields. Parsing a byte array runs dynamicMethod's
 * MERGE_FROM_STREAM branch, which skips the whole input and leaves a new, empty instance. All
 * instances share one lazily created parser and one frozen default, and the Builder starts from
 * that default.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Protobuf type {@code com.kwai.camerasdk.models.ConfigMessage}
 */
public final class ConfigMessage extends
        GeneratedMessageLite<ConfigMessage, ConfigMessage.Builder> implements
        MessageLiteOrBuilder {
    /**
     * Frozen in the static block; GET_DEFAULT_INSTANCE returns this one object and the parser is
     * built from it.
     */
    public static final ConfigMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ConfigMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * volatile so a parser built by one thread under the class lock is seen fully built by the
     * others.
     */
    private static volatile com.google.protobuf.Parser<ConfigMessage> PARSER;

    /**
     * The message stores no fields: parsing skips every tag, and merging keeps nothing.
     */
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ConfigMessage();
            }
            // Any non-null answer reports the message as initialized; with no required fields,
            // every instance is.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Visiting changes nothing and returns this, so merging or comparing two instances has
            // no field work to do.
            case VISIT: {
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;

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
                // Double-checked locking: the outer check skips the lock once PARSER is set, and
                // the inner one stops two threads that both saw null from building two parsers.
                if (PARSER == null) {
                    synchronized (ConfigMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ConfigMessage>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached only for a method kind that none of the cases handles.
        throw new UnsupportedOperationException();
    }

    /**
     * Malformed input surfaces as InvalidProtocolBufferException; well-formed input of any content
     * gives a message with no fields.
     */
    public static ConfigMessage parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return (ConfigMessage) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<ConfigMessage, Builder>
            implements
            MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
