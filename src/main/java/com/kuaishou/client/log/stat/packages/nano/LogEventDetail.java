/*
 * Holds one event record as a protobuf nano message made of three strings, two unsigned 32-bit
 * counters, an unsigned 64-bit timestamp and a flag. Its size computation, decoder and encoder
 * share the same field numbers and skip rules. The constructor sets each field to the value the
 * encoder omits, so a fresh instance has no fields of its own on the wire. mergeFrom overwrites
 * each field it meets, so a later occurrence of a tag wins over an earlier one.
 */
package com.kuaishou.client.log.stat.packages.nano;

import com.google.protobuf.nano.MessageNano;

public final class LogEventDetail extends MessageNano {
  
  public static volatile LogEventDetail[] _emptyArray;
  
  /**
   * <code>optional string eventName = 1;</code>
   */
  public String eventName;
  /**
   * <code>optional string eventCategory = 2;</code>
   */
  public String eventCategory;
  /**
   * <code>optional string eventParams = 3;</code>
   */
  public String eventParams;
  /**
   * <code>optional uint32 count = 4;</code>
   */
  public int count;
  /**
   * <code>optional uint32 type = 5;</code>
   */
  public int type;
  /**
   * <code>optional uint64 timestamp = 6;</code>
   */
  public long timestamp;
  /**
   * <code>optional bool enabled = 7;</code>
   */
  public boolean enabled;
  
  public LogEventDetail() {
    eventName = "";
    eventCategory = "";
    eventParams = "";
    count = 0;
    type = 0;
    timestamp = 0L;
    enabled = false;
    // -1 tells MessageNano that no size has been computed yet.
    cachedSize = -1;
  }
  
  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.eventName.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.eventName);
    }
    if (!this.eventCategory.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.eventCategory);
    }
    if (!this.eventParams.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(3, this.eventParams);
    }
    // count and type are uint32 held in a Java int; values above 2^31 - 1 read back negative, yet
    // the test against 0 still treats them as set.
    if (this.count != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(4, this.count);
    }
    if (this.type != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(5, this.type);
    }
    // timestamp is uint64 held in a long, so values with the top bit set appear negative in Java
    // but still differ from 0 and are written.
    if (this.timestamp != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(6, this.timestamp);
    }
    // A bool is written only when true, so false and absent decode the same way.
    if (this.enabled != false) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeBoolSize(7, this.enabled);
    }
    return size;
  }
  
  @Override
  public MessageNano mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      // Each tag is the field number shifted left by 3 plus the wire type: 10, 18 and 26 are
      // length-delimited fields 1 to 3, and 32 to 56 are varint fields 4 to 7.
      switch (tag) {
        case 0:
          return this;
        // Unlisted tags go to the library skipper; a false result ends parsing early and returns
        // the partly filled message.
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          this.eventName = input.readString();
          break;
        }
        case 18: {
          this.eventCategory = input.readString();
          break;
        }
        case 26: {
          this.eventParams = input.readString();
          break;
        }
        case 32: {
          this.count = input.readUInt32();
          break;
        }
        case 40: {
          this.type = input.readUInt32();
          break;
        }
        case 48: {
          this.timestamp = input.readUInt64();
          break;
        }
        case 56: {
          this.enabled = input.readBool();
          break;
        }
      }
    }
  }
  
  /**
   * Writes fields in number order under the same guards as computeSerializedSize, then the base
   * class's output.
   */
  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
    if (!this.eventName.equals("")) {
      output.writeString(1, this.eventName);
    }
    if (!this.eventCategory.equals("")) {
      output.writeString(2, this.eventCategory);
    }
    if (!this.eventParams.equals("")) {
      output.writeString(3, this.eventParams);
    }
    if (this.count != 0) {
      output.writeUInt32(4, this.count);
    }
    if (this.type != 0) {
      output.writeUInt32(5, this.type);
    }
    if (this.timestamp != 0L) {
      output.writeUInt64(6, this.timestamp);
    }
    if (this.enabled != false) {
      output.writeBool(7, this.enabled);
    }
    super.writeTo(output);
  }
}
