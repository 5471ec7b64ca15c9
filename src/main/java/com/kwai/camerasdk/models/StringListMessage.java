/*
 * Protocol buffer lite message holding a repeated string field, number 6, in items_. Parsing
 * appends each string read under tag 50 and skips all else; addAllItems, directly or through the
 * Builder, first copies a frozen list to a mutable one, and MAKE_IMMUTABLE freezes it again.
 * DEFAULT_INSTANCE starts with the shared empty list and is frozen at class load.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

public  final class StringListMessage extends
    com.google.protobuf.GeneratedMessageLite<
        StringListMessage, StringListMessage.Builder> implements
    MessageLiteOrBuilder {
  public StringListMessage() {
    // The shared empty list cannot be modified, so the first add on any path must copy it.
    items_ = emptyProtobufList();
  }

  /**
   * Public and reassignable; the list object is replaced whenever a frozen list is copied, so an
   * old reference can go stale.
   */
  public com.google.protobuf.Internal.ProtobufList<String> items_;
  public final void ensureItemsIsMutable() {
    // Copies only when the list is frozen, so repeated adds on a mutable list reuse it.
    if (!items_.isModifiable()) {
      items_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);

    }
  }
  /**
   * @param values The items to add.
   */
  public final void addAllItems(
      Iterable<String> values) {
    ensureItemsIsMutable();
    // Appends values in iteration order to the now mutable list; an empty iterable leaves it
    // unchanged.
    com.google.protobuf.AbstractMessageLite.addAll(
        values, items_);
  }

  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StringListMessage();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the list so later writes go through a copy; without it the list inside the
        // shared DEFAULT_INSTANCE could be changed.
        items_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        StringListMessage other = (StringListMessage) arg1;
        // When merging, the visitor appends the other message's items to these, copying first if
        // needed; for example ["a"] merged with ["b", "c"] gives ["a", "b", "c"].
        items_= visitor.visitList(items_, other.items_);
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
              // default stands before case 50, but Java still matches case 50 first; default takes
              // only tags with no case.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 50 is field 6 with wire type 2, since 6 << 3 | 2 = 50; for bytes 32 02 68 69
              // it reads length 2 and then the string "hi". Invalid UTF-8 throws
              // InvalidProtocolBufferException.
              case 50: {
                String s = input.readStringRequireUtf8();
                // A parse starts from the frozen empty list, so the first string forces a copy.
                if (!items_.isModifiable()) {
                  items_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
                }
                items_.add(s);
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
        if (PARSER == null) {
          synchronized (StringListMessage.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<StringListMessage>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
  }
  throw new UnsupportedOperationException();
}


  public static final StringListMessage DEFAULT_INSTANCE;
  static {
    StringListMessage defaultInstance = new StringListMessage();
    DEFAULT_INSTANCE = defaultInstance;
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<StringListMessage> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        StringListMessage, Builder> implements
      MessageLiteOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder addAllItems(Iterable<String> values) {
      // copyOnWrite before the append keeps a message already built from this builder from seeing
      // the new items.
      copyOnWrite();
      instance.addAllItems(values);
      return this;
    }

    // The setters below only copy the message on write; their values are not kept.

    public Builder setFieldOne(int value) {
      copyOnWrite();
      return this;
    }

    public Builder setFieldTwo(boolean value) {
      copyOnWrite();
      return this;
    }

    public Builder setFieldThree(boolean value) {
      copyOnWrite();
      return this;
    }

    public Builder setFieldFour(boolean value) {
      copyOnWrite();
      return this;
    }

    public Builder setFieldFive(int value) {
      copyOnWrite();
      return this;
    }

  }

  /**
   * The returned builder starts from the default instance, so its list is empty.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
}
