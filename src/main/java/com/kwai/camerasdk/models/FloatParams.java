/*
 * Protocol buffer lite message that keeps no field values. dynamicMethod answers the runtime's
 * requests, and its stream merge reads past every field; a single frozen DEFAULT_INSTANCE backs
 * builders, newBuilder and the lazily created parser.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

public  final class FloatParams extends
    com.google.protobuf.GeneratedMessageLite<
        FloatParams, FloatParams.Builder> implements
    MessageLiteOrBuilder {
  public FloatParams() {
  }

  /**
   * Entry point the GeneratedMessageLite base calls with a MethodToInvoke and up to two arguments;
   * cases that need neither argument ignore arg0 and arg1.
   */
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FloatParams();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // There are no fields to freeze, so nothing is done and null is returned.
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
            // Tag 0 marks the end of input and stops the loop; other tags go to skipField, which
            // stops the loop by returning false on an end-group tag.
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
          // Attaches this partly read message to the exception; the library's parse path later
          // unwraps the cause into the checked InvalidProtocolBufferException.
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
        // Checked once without the lock and once with it; the volatile field publishes the
        // finished parser to other threads, so only one parser is ever created.
        if (PARSER == null) {
          synchronized (FloatParams.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<FloatParams>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
  }
  throw new UnsupportedOperationException();
}


  public static final FloatParams DEFAULT_INSTANCE;
  static {
    // Frozen before use so builders and parsers share an instance that cannot change.
    FloatParams defaultInstance = new FloatParams();
    DEFAULT_INSTANCE = defaultInstance;
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<FloatParams> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        FloatParams, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    // The setters only copy the message on write; their values are not kept.

    public Builder setScale(float value) {
      copyOnWrite();
      return this;
    }

    public Builder setOffset(float value) {
      copyOnWrite();
      return this;
    }

    public Builder setGain(float value) {
      copyOnWrite();
      return this;
    }

    public Builder setThreshold(float value) {
      copyOnWrite();
      return this;
    }

    public Builder setBias(float value) {
      copyOnWrite();
      return this;
    }

    public Builder setTimeoutMs(long value) {
      copyOnWrite();
      return this;
    }

  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
}
