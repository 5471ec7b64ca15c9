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
     * This is the shared immutable default that parseFrom and new builders start from.
     */
    public static final ConfigMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ConfigMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Malformed bytes throw InvalidProtocolBufferException. On success a new message is returned
     * and the default is not modified.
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
