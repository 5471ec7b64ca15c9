/*
 * Encodes and decodes a two-field protobuf nano message, an unsigned rank as field 1 and a string
 * key as field 2, whose constructor defaults (0 and empty) are the values that
 * computeSerializedSize and writeTo both leave out.
 */
package com.kuaishou.client.log.stat.packages.nano;

import com.google.protobuf.nano.MessageNano;

public final class StatItem extends MessageNano {
  
  public static volatile StatItem[] cache;
  /**
   * <code>optional uint32 rank = 1;</code>
   */
  public int rank;
  
  /**
   * <code>optional string key = 2;</code>
   */
  public String key;
  
  public StatItem() {
    rank = 0;
    key = "";
    cachedSize = -1;
  }
  
  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // rank is uint32 held in an int, so a value above 2^31 - 1 reads back negative yet still
    // counts as set and is written.
    if (this.rank != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(1, this.rank);
    }
    if (!this.key.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.key);
    }
    return size;
  }
  
  @Override
  public MessageNano mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      // Tag 8 is field 1 as a varint and tag 18 is field 2 as length-delimited; any other tag goes
      // to the library skipper, and a false result stops parsing.
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          this.rank = input.readUInt32();
          break;
        }
        case 18: {
          this.key = input.readString();
          break;
        }
      }
    }
  }
  
  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
    if (this.rank != 0) {
      output.writeUInt32(1, this.rank);
    }
    if (!this.key.equals("")) {
      output.writeString(2, this.key);
    }
    super.writeTo(output);
  }
}
