/*
 * Protocol buffer lite message whose only stored field is timestampMs_, field 1 as a 64-bit
 * varint. dynamicMethod reads it from tag 8 when parsing and merges it through the visitor;
 * otherwise it follows the pattern of a frozen DEFAULT_INSTANCE and a lazily built parser.
 * setTimestampMs is the Builder's one setter that writes a value.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

public  final class TimestampMessage extends
    com.google.protobuf.GeneratedMessageLite<
        TimestampMessage, TimestampMessage.Builder> implements
    MessageLiteOrBuilder {
  public TimestampMessage() {
  }
  /**
   * Zero counts as unset in the merge below; the field is public, so it can also be written
   * directly.
   */
  public long timestampMs_;

  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TimestampMessage();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // A long needs no freezing, so nothing is done.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        TimestampMessage other = (TimestampMessage) arg1;
        // Zero counts as absent: merging keeps this value unless the other's is non-zero, so 5
        // merged with 0 stays 5, and merged with 7 becomes 7.
        timestampMs_ = visitor.visitLong(timestampMs_ != 0L, timestampMs_,
            other.timestampMs_ != 0L, other.timestampMs_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;

        // Read errors are handed on as the cause of a RuntimeException.
        try {
          boolean done = false;
          while (!done) {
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
              // Tag 8 is field 1 with wire type 0, since 1 << 3 | 0 = 8; bytes 08 E8 07 give tag 8
              // and then 1000, as 0x68 + 7 × 128 = 1000.
              case 8: {
                // A later tag 8 overwrites an earlier one, so the last value read wins.
                timestampMs_ = input.readInt64();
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
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // recheck under the lock ensures a single parser.
        if (PARSER == null) {
          synchronized (TimestampMessage.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<TimestampMessage>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
  }
  throw new UnsupportedOperationException();
}


  public static final TimestampMessage DEFAULT_INSTANCE;
  static {
    // Created and frozen during class loading, before any Builder passes it to its superclass.
    TimestampMessage defaultInstance = new TimestampMessage();
    DEFAULT_INSTANCE = defaultInstance;
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<TimestampMessage> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        TimestampMessage, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }


    public Builder setTimestampMs(long value) {
      // Copies first, so a message already built from this builder keeps its old timestamp; the
      // value then goes into the builder's own instance.
      copyOnWrite();
      instance.timestampMs_ = value;
      return this;
    }

    // The setters below only copy the message on write; their values are not kept.

    public Builder setIndex(int value) {
      copyOnWrite();
      return this;
    }

    public Builder setCount(int value) {
      copyOnWrite();
      return this;
    }

    public Builder setEnabled(boolean value) {
      copyOnWrite();
      return this;
    }

    public Builder setDurationMs(long value) {
      copyOnWrite();
      return this;
    }

    public Builder setLooping(boolean value) {
      copyOnWrite();
      return this;
    }

    public Builder setMuted(boolean value) {
      copyOnWrite();
      return this;
    }

    public Builder setStable(boolean value) {
      copyOnWrite();
      return this;
    }

  }

  public static Builder newBuilder() {
    // The returned builder starts from the default, so its timestamp is 0 until set.
    return DEFAULT_INSTANCE.toBuilder();
  }

}
