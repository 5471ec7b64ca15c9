package kt.livestream.proto.livestream.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

/**
 * Protocol buffer messages for live stream signals, one nested class per message. Fields left at
 * their default (0, false, empty string, empty array) are not written, so a reader cannot tell a
 * default from an absent field.
 */
public interface LiveSignalProto {

  public static final class LiveCommonRoute extends MessageNano {
    
    /**
     * volatile lets the double-checked lock in emptyArray() publish the array fully built to other
     * threads.
     */
    private static volatile LiveCommonRoute[] _emptyArray;
    /**
     * Returns one shared zero-length array. It has no slots to change, so every caller can be
     * given the same instance.
     */
    public static LiveCommonRoute[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LiveCommonRoute[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string routeUrl = 1;
    public String routeUrl;

    // optional uint64 executeTime = 2;
    public long executeTime;

    // optional uint64 executeDeadlineTime = 3;
    public long executeDeadlineTime;

    // optional uint64 randomDelayTime = 4;
    public long randomDelayTime;

    // optional string liveStreamId = 5;
    public String liveStreamId;

    /**
     * clear() sets every default. writeTo and computeSerializedSize call equals on the string
     * fields, so those must not be null.
     */
    public LiveCommonRoute() {
      clear();
    }

    public LiveCommonRoute clear() {
      routeUrl = "";
      executeTime = 0L;
      executeDeadlineTime = 0L;
      randomDelayTime = 0L;
      liveStreamId = "";
      // -1 marks the serialized size as not yet computed, so a size cached for earlier contents is
      // not reused.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields go out in ascending field-number order. computeSerializedSize must test exactly the
      // same conditions, or the size it reports will not match the bytes written.
      if (!this.routeUrl.equals("")) {
        output.writeString(1, this.routeUrl);
      }
      if (this.executeTime != 0L) {
        // uint64 is kept in a signed long. A value above Long.MAX_VALUE reads back negative and
        // takes the full 10-byte varint.
        output.writeUInt64(2, this.executeTime);
      }
      if (this.executeDeadlineTime != 0L) {
        output.writeUInt64(3, this.executeDeadlineTime);
      }
      if (this.randomDelayTime != 0L) {
        output.writeUInt64(4, this.randomDelayTime);
      }
      if (!this.liveStreamId.equals("")) {
        output.writeString(5, this.liveStreamId);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.routeUrl.equals("")) {
        // Example: routeUrl "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 bytes in
        // all.
        size += CodedOutputByteBufferNano.computeStringSize(1, this.routeUrl);
      }
      if (this.executeTime != 0L) {
        // Example: executeTime 300 costs 1 tag byte plus a 2-byte varint, 3 bytes in all.
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.executeTime);
      }
      if (this.executeDeadlineTime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.executeDeadlineTime);
      }
      if (this.randomDelayTime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.randomDelayTime);
      }
      if (!this.liveStreamId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.liveStreamId);
      }
      return size;
    }

    @Override
    public LiveCommonRoute mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Reads until the end of input (tag 0) or an end-group tag. On an object that already holds
      // values, each scalar field that appears is overwritten, and the last occurrence wins.
      while (true) {
        int tag = input.readTag();
        // Each tag is the field number times 8 plus the wire type. So 10 is field 1
        // length-delimited, 16 is field 2 varint, and 42 is field 5 length-delimited.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown field numbers and unexpected wire types are skipped. False comes back for an
            // end-group tag, which ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.routeUrl = input.readString();
            break;
          }
          case 16: {
            this.executeTime = input.readUInt64();
            break;
          }
          case 24: {
            this.executeDeadlineTime = input.readUInt64();
            break;
          }
          case 32: {
            this.randomDelayTime = input.readUInt64();
            break;
          }
          case 42: {
            this.liveStreamId = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes do not form a valid message.
     */
    public static LiveCommonRoute parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LiveCommonRoute(), data);
    }

    /**
     * Reads until the input ends or an end-group tag is met. A message nested in a larger stream
     * must therefore be read through readMessage, which limits the input to its length.
     */
    public static LiveCommonRoute parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new LiveCommonRoute().mergeFrom(input);
    }
  }

  public static final class MomentInduceShare extends MessageNano {
    
    private static volatile MomentInduceShare[] _emptyArray;
    public static MomentInduceShare[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new MomentInduceShare[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 showDuration = 1;
    public long showDuration;

    // optional bool autoExpand = 2;
    public boolean autoExpand;

    public MomentInduceShare() {
      clear();
    }

    public MomentInduceShare clear() {
      showDuration = 0L;
      autoExpand = false;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.showDuration != 0L) {
        output.writeUInt64(1, this.showDuration);
      }
      // A bool is written only when true, as 1 tag byte and 1 value byte.
      if (this.autoExpand != false) {
        output.writeBool(2, this.autoExpand);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.showDuration != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.showDuration);
      }
      if (this.autoExpand != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, this.autoExpand);
      }
      return size;
    }

    @Override
    public MomentInduceShare mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 8 is field 1 as a varint and 16 is field 2 as a varint.
          case 8: {
            this.showDuration = input.readUInt64();
            break;
          }
          case 16: {
            this.autoExpand = input.readBool();
            break;
          }
        }
      }
    }

    public static MomentInduceShare parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new MomentInduceShare(), data);
    }

    public static MomentInduceShare parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new MomentInduceShare().mergeFrom(input);
    }
  }

  public static final class SCSummaryGiftFeed extends MessageNano {
    
    private static volatile SCSummaryGiftFeed[] _emptyArray;
    public static SCSummaryGiftFeed[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SCSummaryGiftFeed[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional uint64 giftId = 1;
    public long giftId;

    // optional string tabId = 2;
    public String tabId;

    // optional uint64 unitPrice = 3;
    public long unitPrice;

    // optional uint64 saleUnitPrice = 4;
    public long saleUnitPrice;

    // optional uint64 saleEndTime = 5;
    public long saleEndTime;

    public SCSummaryGiftFeed() {
      clear();
    }

    public SCSummaryGiftFeed clear() {
      giftId = 0L;
      tabId = "";
      unitPrice = 0L;
      saleUnitPrice = 0L;
      saleEndTime = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.giftId != 0L) {
        output.writeUInt64(1, this.giftId);
      }
      if (!this.tabId.equals("")) {
        output.writeString(2, this.tabId);
      }
      if (this.unitPrice != 0L) {
        output.writeUInt64(3, this.unitPrice);
      }
      if (this.saleUnitPrice != 0L) {
        output.writeUInt64(4, this.saleUnitPrice);
      }
      if (this.saleEndTime != 0L) {
        output.writeUInt64(5, this.saleEndTime);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.giftId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.giftId);
      }
      if (!this.tabId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.tabId);
      }
      if (this.unitPrice != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.unitPrice);
      }
      if (this.saleUnitPrice != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.saleUnitPrice);
      }
      if (this.saleEndTime != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(5, this.saleEndTime);
      }
      return size;
    }

    @Override
    public SCSummaryGiftFeed mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tags 8, 24, 32 and 40 are the varint fields 1, 3, 4 and 5. Tag 18 is field 2,
          // length-delimited.
          case 8: {
            this.giftId = input.readUInt64();
            break;
          }
          case 18: {
            this.tabId = input.readString();
            break;
          }
          case 24: {
            this.unitPrice = input.readUInt64();
            break;
          }
          case 32: {
            this.saleUnitPrice = input.readUInt64();
            break;
          }
          case 40: {
            this.saleEndTime = input.readUInt64();
            break;
          }
        }
      }
    }

    public static SCSummaryGiftFeed parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCSummaryGiftFeed(), data);
    }

    public static SCSummaryGiftFeed parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SCSummaryGiftFeed().mergeFrom(input);
    }
  }

  public static final class SCRechargeFinishedGifts extends MessageNano {
    
    private static volatile SCRechargeFinishedGifts[] _emptyArray;
    public static SCRechargeFinishedGifts[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SCRechargeFinishedGifts[0];
          }
        }
      }
      return _emptyArray;
    }

    // repeated SCSummaryGiftFeed summaryGifts = 1;
    public SCSummaryGiftFeed[] summaryGifts;

    public SCRechargeFinishedGifts() {
      clear();
    }

    public SCRechargeFinishedGifts clear() {
      // Starts from the shared empty array rather than null.
      summaryGifts = SCSummaryGiftFeed.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Null entries are skipped here and in computeSerializedSize, so they are lost on a round
      // trip. An empty or null array writes nothing.
      if (this.summaryGifts != null && this.summaryGifts.length > 0) {
        for (int i = 0; i < this.summaryGifts.length; i++) {
          SCSummaryGiftFeed element = this.summaryGifts[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.summaryGifts != null && this.summaryGifts.length > 0) {
        for (int i = 0; i < this.summaryGifts.length; i++) {
          SCSummaryGiftFeed element = this.summaryGifts[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public SCRechargeFinishedGifts mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Counts this tag and the tags of 10 that follow it directly, then rewinds, so
            // arrayLength is at least 1. New elements are appended after any already held; they do
            // not replace them.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.summaryGifts == null ? 0 : this.summaryGifts.length;
            SCSummaryGiftFeed[] newArray = new SCSummaryGiftFeed[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.summaryGifts, 0, newArray, 0, i);
            }
            // Every element but the last reads the next tag, which is known to be 10, only to step
            // past it. The last one leaves the next tag for the outer loop.
            for (; i < newArray.length - 1; ++i) {
              newArray[i] = new SCSummaryGiftFeed();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new SCSummaryGiftFeed();
            input.readMessage(newArray[i]);
            this.summaryGifts = newArray;
            break;
          }
        }
      }
    }

    public static SCRechargeFinishedGifts parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCRechargeFinishedGifts(), data);
    }

    public static SCRechargeFinishedGifts parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SCRechargeFinishedGifts().mergeFrom(input);
    }
  }

  public static final class SCUpdateUserIdentity extends MessageNano {
    
    private static volatile SCUpdateUserIdentity[] _emptyArray;
    public static SCUpdateUserIdentity[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SCUpdateUserIdentity[0];
          }
        }
      }
      return _emptyArray;
    }

    // int32 type = 1; parsing accepts only the values 0 and 1
    public int type;

    // optional uint64 resourceId = 2;
    public long resourceId;

    // optional uint64 userId = 3;
    public long userId;

    public SCUpdateUserIdentity() {
      clear();
    }

    public SCUpdateUserIdentity clear() {
      type = 0;
      resourceId = 0L;
      userId = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A negative type passes this check and is written as a 10-byte int32 varint.
      if (this.type != 0) {
        output.writeInt32(1, this.type);
      }
      if (this.resourceId != 0L) {
        output.writeUInt64(2, this.resourceId);
      }
      if (this.userId != 0L) {
        output.writeUInt64(3, this.userId);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
      }
      if (this.resourceId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.resourceId);
      }
      if (this.userId != 0L) {
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.userId);
      }
      return size;
    }

    @Override
    public SCUpdateUserIdentity mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            // A value other than 0 or 1 is dropped and the earlier type is kept. The continue goes
            // straight to the next tag, skipping the break below.
            int value = input.readInt32();
            switch (value) {
              case 0:
              case 1:
                this.type = value;
                break;
              default:
                continue;
            }
            break;
          }
          case 16: {
            this.resourceId = input.readUInt64();
            break;
          }
          case 24: {
            this.userId = input.readUInt64();
            break;
          }
        }
      }
    }

    public static SCUpdateUserIdentity parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SCUpdateUserIdentity(), data);
    }

    public static SCUpdateUserIdentity parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SCUpdateUserIdentity().mergeFrom(input);
    }
  }

  public static final class LiveH5Info extends MessageNano {
    
    private static volatile LiveH5Info[] _emptyArray;
    public static LiveH5Info[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new LiveH5Info[0];
          }
        }
      }
      return _emptyArray;
    }

    // optional string eventType = 1;
    public String eventType;

    // optional string data = 2;
    public String data;

    public LiveH5Info() {
      clear();
    }

    public LiveH5Info clear() {
      eventType = "";
      data = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.eventType.equals("")) {
        output.writeString(1, this.eventType);
      }
      if (!this.data.equals("")) {
        output.writeString(2, this.data);
      }
      super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.eventType.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.eventType);
      }
      if (!this.data.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.data);
      }
      return size;
    }

    @Override
    public LiveH5Info mergeFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 10 is field 1 and 18 is field 2, both length-delimited.
          case 10: {
            this.eventType = input.readString();
            break;
          }
          case 18: {
            this.data = input.readString();
            break;
          }
        }
      }
    }

    public static LiveH5Info parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new LiveH5Info(), data);
    }

    public static LiveH5Info parseFrom(
            CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new LiveH5Info().mergeFrom(input);
    }
  }
}
