/*
 * Protocol buffer lite message meant only to be parsed. fromBytes hands the bytes to the runtime,
 * which builds a fresh instance through dynamicMethod and merges the stream into it; since every
 * field is skipped, the result carries no data from the input. One frozen DEFAULT_INSTANCE and one
 * lazily made parser serve every call.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

public final  class ParseOnlyMessageA extends
        com.google.protobuf.GeneratedMessageLite<ParseOnlyMessageA, ParseOnlyMessageA.Builder> implements
        MessageLiteOrBuilder {

    public static final ParseOnlyMessageA DEFAULT_INSTANCE;

    static {
        // The shared instance is made and frozen during class loading, before fromBytes or the
        // Builder can reach it.
        ParseOnlyMessageA defaultInstance = new ParseOnlyMessageA();
        DEFAULT_INSTANCE = defaultInstance;
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ParseOnlyMessageA, Builder> implements
            MessageLiteOrBuilder {
        /**
         * Private constructor: builders come only from the NEW_BUILDER case, as no newBuilder
         * method exists here.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    public ParseOnlyMessageA() {
    }

    /**
     * Throws InvalidProtocolBufferException for bytes that are not a valid message; valid bytes
     * give a message holding none of their fields.
     */
    public static ParseOnlyMessageA fromBytes(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ParseOnlyMessageA();
            }
            case IS_INITIALIZED: {
                // The base class treats any non-null answer as initialized; nothing here is
                // required.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input =
                        (com.google.protobuf.CodedInputStream) arg0;

                // Read errors are handed on as the cause of a RuntimeException.
                try {
                    boolean done = false;
                    while (!done) {
                        // Reading stops when readTag gives 0 at the end of input, or when
                        // skipField returns false on an end-group tag.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The runtime's parse unwraps this cause, so fromBytes ends up throwing the
                    // checked InvalidProtocolBufferException.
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
                // First check skips the lock once the parser exists; the second, under the class
                // lock, keeps two threads from both building one, and volatile makes the result
                // visible.
                if (PARSER == null) {
                    synchronized (ParseOnlyMessageA.class) {
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ParseOnlyMessageA>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static volatile com.google.protobuf.Parser<ParseOnlyMessageA> PARSER;
}
