/*
 * Protocol buffer lite message that stores no fields. The runtime drives it through dynamicMethod:
 * it asks for new instances and builders, merges input by skipping every field, and gets a parser
 * built lazily from the one immutable DEFAULT_INSTANCE, which newBuilder also starts from.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Objects;

public  final class CaptureImageStats extends
    com.google.protobuf.GeneratedMessageLite<
        CaptureImageStats, CaptureImageStats.Builder> implements
    MessageLiteOrBuilder {
  public CaptureImageStats() {
  }

  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Each MethodToInvoke value the base class sends is answered by one case; a value with no case
    // leaves the switch and reaches the UnsupportedOperationException below.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CaptureImageStats();
      }
      case IS_INITIALIZED: {
        // A non-null result tells the base class the message is initialized; there are no required
        // fields to check.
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
            // readTag returns 0 at the end of input, which ends the loop; any other tag is read
            // past by skipField, which returns false on an end-group tag and so also stops.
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
        // Double-checked locking: the volatile PARSER lets the unlocked read see a fully built
        // parser, and the second check under the class lock stops two threads from each creating
        // one.
        if (PARSER == null) {
          synchronized (CaptureImageStats.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<
                  CaptureImageStats>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
  }
  throw new UnsupportedOperationException();
}


  public static final CaptureImageStats DEFAULT_INSTANCE;
  static {
    // Built in the static initializer before any Builder can exist, because the Builder
    // constructor passes DEFAULT_INSTANCE to its superclass; makeImmutable then freezes it.
    CaptureImageStats defaultInstance = new CaptureImageStats();
    DEFAULT_INSTANCE = defaultInstance;
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<CaptureImageStats> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        CaptureImageStats, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    // The setters only copy the message on write; their values are not kept.

    /**
     * Rejects a null or unrecognized value.
     */
    public Builder setSource(CameraErrorCode value) {
      copyOnWrite();
      // copyOnWrite has already run when this throws NullPointerException for a null value.
      Objects.requireNonNull(value);
      value.getNumber();
      return this;
    }

    public Builder setFrameCount(int value) {
      copyOnWrite();
      return this;
    }

    public Builder setSuccess(boolean value) {
      copyOnWrite();
      return this;
    }

    public Builder setTimestampMs(long value) {
      copyOnWrite();
      return this;
    }

    public Builder setDroppedFrames(int value) {
      copyOnWrite();
      return this;
    }

  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
}
