/*
 * Holds one statistics record as a protobuf nano message: scalar fields 1 to 5, repeated number
 * and string fields 6 to 8, and repeated nested messages 9 to 11. It encodes the record to the
 * wire format and decodes it back. The constructor sets each field to exactly the value the
 * encoder leaves out, so an untouched instance encodes nothing beyond what the base class adds.
 * computeSerializedSize and writeTo walk the fields in the same order with the same skip tests, so
 * the predicted size matches the bytes written. mergeFrom reads tags until end of input or until
 * the library's unknown-field handler returns false, appending repeated values to any already
 * present.
 */
package com.kuaishou.client.log.stat.packages.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import proto.RepeatedFieldNano;

public final class ClientStatPayload extends MessageNano {
  
  /**
   * Shared zero-length array handed out by getCache; it is volatile so that the double-checked
   * lazy creation there publishes the array to other threads.
   */
  public static volatile ClientStatPayload[] cache;
  
  /**
   * Wire field 1, int32; mergeFrom keeps only decoded values 0 to 9, and writeTo omits it while it
   * is 0.
   */
  public int type;
  /**
   * <code>optional string name = 2;</code>
   */
  public String name;
  /**
   * <code>optional int64 time = 3;</code>
   */
  public long time;
  /**
   * <code>optional float ratio = 4;</code>
   */
  public float ratio;
  /**
   * <code>optional string message = 5;</code>
   */
  public String message;
  /**
   * <code>repeated int64 long_values = 6;</code>
   */
  public long[] longValues;
  /**
   * <code>repeated float float_values = 7;</code>
   */
  public float[] floatValues;
  /**
   * <code>repeated string string_values = 8;</code>
   */
  public String[] stringValues;
  /**
   * <code>repeated .com.kuaishou.client.log.stat.packages.nano.LogItem items = 9;</code>
   */
  public LogItem[] items;
  /**
   * Wire field 10; mergeFrom decodes each element into a RepeatedFieldNano built with argument 0.
   */
  public RepeatedFieldNano[] extras;
  /**
   * Wire field 11; mergeFrom decodes each element into a RepeatedFieldNano built with argument 1.
   */
  public RepeatedFieldNano[] details;
  
  /**
   * Sets every field to the value the encoder treats as absent (zero, empty string or a shared
   * empty array), so a new instance encodes no fields of its own.
   */
  public ClientStatPayload() {
    type = 0;
    name = "";
    time = 0L;
    ratio = 0F;
    message = "";
    longValues = WireFormatNano.EMPTY_LONG_ARRAY;
    floatValues = WireFormatNano.EMPTY_FLOAT_ARRAY;
    stringValues = WireFormatNano.EMPTY_STRING_ARRAY;
    // The shared empty arrays live in static fields that may still be null; the check, the lock
    // and the recheck create each one only once, even when several threads construct payloads at
    // the same time.
    if (LogItem.emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (LogItem.emptyArray == null) {
          LogItem.emptyArray = new LogItem[0];
        }
      }
    }
    items = LogItem.emptyArray;
    if (RepeatedFieldNano.emptyFloatArrays == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (RepeatedFieldNano.emptyFloatArrays == null) {
          RepeatedFieldNano.emptyFloatArrays = new RepeatedFieldNano[0];
        }
      }
    }
    extras = RepeatedFieldNano.emptyFloatArrays;
    if (RepeatedFieldNano.emptyStringArrays == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (RepeatedFieldNano.emptyStringArrays == null) {
          RepeatedFieldNano.emptyStringArrays = new RepeatedFieldNano[0];
        }
      }
    }
    details = RepeatedFieldNano.emptyStringArrays;
    // MessageNano treats -1 as no size computed yet, so a stale size is never reused for a fresh
    // instance.
    cachedSize = -1;
  }
  
  /**
   * Returns the same zero-length array on every call, creating it on first use under the library's
   * lazy-init lock.
   */
  public static ClientStatPayload[] getCache() {
    // Lazily initializes the empty array
    if (cache == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (cache == null) {
          cache = new ClientStatPayload[0];
        }
      }
    }
    return cache;
  }
  
  /**
   * Adds the encoded length of each field that writeTo will emit, tag bytes included, to the base
   * class's size; a change to a skip test or a field number here must be mirrored in writeTo, or
   * the declared length will disagree with the bytes written.
   */
  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.type != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt32Size(1, this.type);
    }
    if (!this.name.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.name);
    }
    if (this.time != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(3, this.time);
    }
    // Compares raw bits rather than values, so 0.0f is skipped but -0.0f, whose bits differ, and
    // NaN are still counted and written.
    if (Float.floatToIntBits(this.ratio)
            != Float.floatToIntBits(0F)) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(4, this.ratio);
    }
    if (!this.message.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(5, this.message);
    }
    // Field 6 is written unpacked, one tag per element, and its tag fits in one byte, hence one
    // byte per value on top of each varint; for {1, 300} that gives 1 + 2 data bytes plus 2 tag
    // bytes, so 5.
    if (this.longValues != null && this.longValues.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < this.longValues.length; i++) {
        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64SizeNoTag(this.longValues[i]);
      }
      size += dataSize;
      size += 1 * this.longValues.length;
    }
    // Floats take a fixed four bytes each plus a one-byte tag for field 7, so three values take 3
    // × 5 = 15 bytes.
    if (this.floatValues != null && this.floatValues.length > 0) {
      size += 4 * this.floatValues.length;
      size += 1 * this.floatValues.length;
    }
    // Null entries are skipped here and in writeTo alike, so only non-null strings add a tag byte
    // and a length-prefixed body.
    if (this.stringValues != null && this.stringValues.length > 0) {
      int dataSize = 0;
      int dataCount = 0;
      for (int i = 0; i < this.stringValues.length; i++) {
        String element = this.stringValues[i];
        if (element != null) {
          dataCount++;
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      size += 1 * dataCount;
    }
    // computeMessageSize covers the tag, the length prefix and the nested message's own size; null
    // elements are skipped, matching writeTo.
    if (this.items != null && this.items.length > 0) {
      for (int i = 0; i < this.items.length; i++) {
        LogItem element = this.items[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(9, element);
        }
      }
    }
    if (this.extras != null && this.extras.length > 0) {
      for (int i = 0; i < this.extras.length; i++) {
        RepeatedFieldNano element = this.extras[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(10, element);
        }
      }
    }
    if (this.details != null && this.details.length > 0) {
      for (int i = 0; i < this.details.length; i++) {
        RepeatedFieldNano element = this.details[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(11, element);
        }
      }
    }
    return size;
  }
  
  /**
   * Reads one tag at a time and fills the matching field, returning this when readTag yields 0 at
   * end of input or when parseUnknownField cannot skip a tag; scalars overwrite earlier values,
   * while repeated fields grow by appending.
   */
  @Override
  public MessageNano mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tags not listed below go to the library skipper; the position of this case in the switch
        // does not affect matching.
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 8 is field 1 with varint wire type (1 << 3 | 0); an out-of-range value is read and
        // dropped, leaving the previous type unchanged.
        case 8: {
          int value = input.readInt32();
          // Only the known type values 0..9 are kept
          switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
              this.type = value;
              break;
          }
          break;
        }
        case 18: {
          this.name = input.readString();
          break;
        }
        case 24: {
          this.time = input.readInt64();
          break;
        }
        // Tag 37 is field 4 with fixed32 wire type (4 << 3 | 5), so readFloat consumes exactly
        // four bytes.
        case 37: {
          this.ratio = input.readFloat();
          break;
        }
        case 42: {
          this.message = input.readString();
          break;
        }
        // Tag 48 starts an unpacked run of field 6, and the library counts how many identical tags
        // follow. Every element but the last is followed by readTag, which consumes the next tag
        // of the run. For example, with 2 existing values and a run of 3, indices 2 and 3 read a
        // value and a tag, and index 4 reads only the value.
        case 48: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 48);
          int i = this.longValues == null ? 0 : this.longValues.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.longValues, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt64();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readInt64();
          // The new array replaces the old one, so values decoded earlier stay in front of the
          // merged ones.
          this.longValues = newArray;
          break;
        }
        // Tag 50 is field 6 in packed form (6 << 3 | 2): a byte length followed by varints with no
        // per-element tags, accepted alongside the unpacked form.
        case 50: {
          int length = input.readRawVarint32();
          // pushLimit confines reads to the packed block so that getBytesUntilLimit reaches 0 at
          // its end; popLimit at the end restores the outer limit.
          int limit = input.pushLimit(length);
          // Count the packed varints first, then rewind and read them
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt64();
            arrayLength++;
          }
          // Varints vary in length, so the element count is known only after a full pass;
          // rewinding lets the second pass fill an array of exactly that size.
          input.rewindToPosition(startPos);
          int i = this.longValues == null ? 0 : this.longValues.length;
          long[] newArray = new long[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.longValues, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt64();
          }
          this.longValues = newArray;
          input.popLimit(limit);
          break;
        }
        // Tag 58 is packed field 7; floats are a fixed four bytes each, so the count follows from
        // the length, e.g. a 12-byte block holds 3 values.
        case 58: {
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = length / 4;
          int i = this.floatValues == null ? 0 : this.floatValues.length;
          float[] newArray = new float[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.floatValues, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readFloat();
          }
          this.floatValues = newArray;
          input.popLimit(limit);
          break;
        }
        // Tag 61 starts an unpacked run of field 7 with fixed32 wire type and is read the same way
        // as tag 48.
        case 61: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 61);
          int i = this.floatValues == null ? 0 : this.floatValues.length;
          float[] newArray = new float[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.floatValues, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readFloat();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readFloat();
          this.floatValues = newArray;
          break;
        }
        // Tag 66 starts an unpacked run of field 8; strings are length-delimited, so only this
        // form is handled.
        case 66: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 66);
          int i = this.stringValues == null ? 0 : this.stringValues.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.stringValues, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readString();
          this.stringValues = newArray;
          break;
        }
        // Each element of field 9 gets a fresh LogItem, and readMessage decodes its
        // length-delimited body into it.
        case 74: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 74);
          int i = this.items == null ? 0 : this.items.length;
          LogItem[] newArray = new LogItem[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new LogItem();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new LogItem();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        }
        // The field 10 and field 11 cases differ only in the constructor argument (0 here, 1
        // below) and the target array; readMessage fills each new element.
        case 82: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 82);
          int i = this.extras == null ? 0 : this.extras.length;
          RepeatedFieldNano[] newArray = new RepeatedFieldNano[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.extras, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new RepeatedFieldNano(0);
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new RepeatedFieldNano(0);
          input.readMessage(newArray[i]);
          this.extras = newArray;
          break;
        }
        case 90: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 90);
          int i = this.details == null ? 0 : this.details.length;
          RepeatedFieldNano[] newArray = new RepeatedFieldNano[i + arrayLength];
          if (i != 0) {
            java.lang.System.arraycopy(this.details, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new RepeatedFieldNano(1);
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new RepeatedFieldNano(1);
          input.readMessage(newArray[i]);
          this.details = newArray;
          break;
        }
      }
    }
  }
  
  /**
   * Emits set fields in field-number order, each guarded by the same test computeSerializedSize
   * uses, and appends the base class's output last; repeated numeric fields go out unpacked, one
   * tag per element, although mergeFrom also accepts the packed forms.
   */
  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
    if (this.type != 0) {
      output.writeInt32(1, this.type);
    }
    if (!this.name.equals("")) {
      output.writeString(2, this.name);
    }
    if (this.time != 0L) {
      output.writeInt64(3, this.time);
    }
    if (Float.floatToIntBits(this.ratio)
            != Float.floatToIntBits(0F)) {
      output.writeFloat(4, this.ratio);
    }
    if (!this.message.equals("")) {
      output.writeString(5, this.message);
    }
    if (this.longValues != null && this.longValues.length > 0) {
      for (int i = 0; i < this.longValues.length; i++) {
        output.writeInt64(6, this.longValues[i]);
      }
    }
    if (this.floatValues != null && this.floatValues.length > 0) {
      for (int i = 0; i < this.floatValues.length; i++) {
        output.writeFloat(7, this.floatValues[i]);
      }
    }
    // Null strings and null messages in these arrays are skipped, so the encoded count can be
    // lower than the array length.
    if (this.stringValues != null && this.stringValues.length > 0) {
      for (int i = 0; i < this.stringValues.length; i++) {
        String element = this.stringValues[i];
        if (element != null) {
          output.writeString(8, element);
        }
      }
    }
    if (this.items != null && this.items.length > 0) {
      for (int i = 0; i < this.items.length; i++) {
        LogItem element = this.items[i];
        if (element != null) {
          output.writeMessage(9, element);
        }
      }
    }
    if (this.extras != null && this.extras.length > 0) {
      for (int i = 0; i < this.extras.length; i++) {
        RepeatedFieldNano element = this.extras[i];
        if (element != null) {
          output.writeMessage(10, element);
        }
      }
    }
    if (this.details != null && this.details.length > 0) {
      for (int i = 0; i < this.details.length; i++) {
        RepeatedFieldNano element = this.details[i];
        if (element != null) {
          output.writeMessage(11, element);
        }
      }
    }
    super.writeTo(output);
  }
}
