/*
 * Defines protocol-buffer messages on the nano runtime for live-stream caption records, each able
 * to measure, write and read its own binary form. Seven wrapper messages each carry one
 * SpeechTranslationCaption in field 1. SpeechTranslationCaption holds timing, language and bucket
 * fields plus a repeated list of Sentence messages. SpeechTranslationResult is a flat record with
 * no nesting. Writing follows a fixed pairing: computeSerializedSize and writeTo apply the same
 * skip-if-default tests in the same order. Reading goes through parseFrom, which builds a cleared
 * instance and lets mergeFrom consume tags until the input ends, skipping field numbers it does
 * not handle.
 */
package kt.livestream.proto.livestream.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

/**
 * Classes nested in an interface are implicitly public and static, so each message is used as
 * LiveSpeechTranslationProto.Name without any outer instance; the interface declares no methods of
 * its own.
 */
public interface LiveSpeechTranslationProto {

  /**
   * Holds one SpeechTranslationCaption as field 1, wire tag 10, length-delimited. A wrapper whose
   * caption is null encodes to zero bytes. The six wrapper classes that follow use this exact
   * layout, so nothing in the encoded bytes tells them apart; the Java type chosen at parse time
   * is the only difference.
   */
  final class SpeechTranslationCaptionTur extends MessageNano {
    /**
     * Zero-length array shared by every caller of emptyArray(). It is volatile so that the
     * double-checked initialization below publishes a fully built array to other threads.
     */
    private static volatile SpeechTranslationCaptionTur[] _emptyArray;
    public SpeechTranslationCaption caption;

    /**
     * Creates the array at most once. The outer null check keeps later calls free of locking, and
     * the second check inside the lock stops two racing threads from both assigning. The lock is
     * the runtime-wide InternalNano.LAZY_INIT_LOCK, shared with every other message class here.
     */
    public static SpeechTranslationCaptionTur[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SpeechTranslationCaptionTur[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Starting from clear() gives a new instance a null caption and an uncomputed size.
     */
    public SpeechTranslationCaptionTur() {
      clear();
    }

    /**
     * Resets to the empty message and returns this so calls can be chained. cachedSize of -1 marks
     * the stored size as not computed, so a size measured before the reset is not reused
     * afterwards.
     */
    public SpeechTranslationCaptionTur clear() {
      caption = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      // Field 1 counts only when caption is set: one tag byte, a varint length prefix and the
      // caption's own size. For example, a caption whose body is 20 bytes adds 1 + 1 + 20 = 22.
      int size = super.computeSerializedSize();
      if (caption != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, caption);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Uses the same null test as computeSerializedSize, so a missing caption neither writes
      // bytes nor counts toward the size.
      if (caption != null) {
        output.writeMessage(1, caption);
      }
      super.writeTo(output);
    }

    @Override
    public SpeechTranslationCaptionTur mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Each pass consumes exactly one field. The loop ends when readTag returns 0 at the end of
      // input, or when an end-group tag is met.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Any tag other than 10 is skipped by parseUnknownField. This class keeps none of the
            // skipped bytes, so a later writeTo drops them. A false result signals an end-group
            // tag, which ends this message.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Reuses an existing caption instead of replacing it. If field 1 appears twice, or
            // mergeFrom runs on a filled wrapper, the second body merges into the first: its
            // scalar fields overwrite, and its Sentence entries are appended.
            if (caption == null) {
              caption = new SpeechTranslationCaption();
            }
            input.readMessage(caption);
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new wrapper. Malformed input raises
     * InvalidProtocolBufferNanoException rather than returning a partly filled message.
     */
    public static SpeechTranslationCaptionTur parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new SpeechTranslationCaptionTur(), data);
    }

    /**
     * Reads from a stream the caller has already positioned, continuing until that stream or its
     * current limit ends.
     */
    public static SpeechTranslationCaptionTur parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SpeechTranslationCaptionTur().mergeFrom(input);
    }
  }

  /**
   * Same one-field layout as SpeechTranslationCaptionTur: caption in field 1 under tag 10, left
   * out when null. Bytes written by either class decode into the other with the same caption.
   */
  final class SpeechTranslationCaptionIn extends MessageNano {
    private static volatile SpeechTranslationCaptionIn[] _emptyArray;
    public SpeechTranslationCaption caption;

    /**
     * Lazily builds and shares one zero-length array of this type, using double-checked locking on
     * the global lazy-init lock.
     */
    public static SpeechTranslationCaptionIn[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SpeechTranslationCaptionIn[0];
          }
        }
      }
      return _emptyArray;
    }

    public SpeechTranslationCaptionIn() {
      clear();
    }

    /**
     * Clearing drops the caption reference and invalidates the cached size; the caption object
     * itself is not cleared.
     */
    public SpeechTranslationCaptionIn clear() {
      caption = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a caption whose body is 5 bytes adds 1 tag byte, 1 length byte and 5, for 7 in
      // total.
      if (caption != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, caption);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (caption != null) {
        output.writeMessage(1, caption);
      }
      super.writeTo(output);
    }

    @Override
    public SpeechTranslationCaptionIn mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A repeated field-1 occurrence merges into the caption already held, appending its
            // sentences instead of discarding the earlier ones.
            if (caption == null) {
              caption = new SpeechTranslationCaption();
            }
            input.readMessage(caption);
            break;
          }
        }
      }
    }

    public static SpeechTranslationCaptionIn parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // An empty array gives a wrapper whose caption is still null, because readTag returns 0 at
      // once.
      return com.google.protobuf.nano.MessageNano.mergeFrom(new SpeechTranslationCaptionIn(), data);
    }

    public static SpeechTranslationCaptionIn parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SpeechTranslationCaptionIn().mergeFrom(input);
    }
  }

  /**
   * Another one-field wrapper around SpeechTranslationCaption, identical on the wire to the
   * classes above.
   */
  final class SpeechTranslationCaptionPak extends MessageNano {
    private static volatile SpeechTranslationCaptionPak[] _emptyArray;
    public SpeechTranslationCaption caption;

    /**
     * Returns the single shared empty array of this type, built on first use under the
     * runtime-wide lock.
     */
    public static SpeechTranslationCaptionPak[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SpeechTranslationCaptionPak[0];
          }
        }
      }
      return _emptyArray;
    }

    public SpeechTranslationCaptionPak() {
      clear();
    }

    public SpeechTranslationCaptionPak clear() {
      caption = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Size and write both depend only on whether caption is non-null, so the two stay
      // consistent.
      if (caption != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, caption);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (caption != null) {
        output.writeMessage(1, caption);
      }
      super.writeTo(output);
    }

    @Override
    public SpeechTranslationCaptionPak mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unrecognized tags are skipped over; parsing stops early only on an end-group tag.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Allocates a caption only on first sight, so later occurrences fold into the same
            // object.
            if (caption == null) {
              caption = new SpeechTranslationCaption();
            }
            input.readMessage(caption);
            break;
          }
        }
      }
    }

    public static SpeechTranslationCaptionPak parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Builds a fresh wrapper per call; an existing instance can be refilled by passing it to the
      // runtime's mergeFrom instead.
      return com.google.protobuf.nano.MessageNano.mergeFrom(new SpeechTranslationCaptionPak(), data);
    }

    public static SpeechTranslationCaptionPak parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SpeechTranslationCaptionPak().mergeFrom(input);
    }
  }

  /**
   * One-field wrapper with the same tag-10 caption layout as the other wrappers.
   */
  final class SpeechTranslationCaptionBr extends MessageNano {
    private static volatile SpeechTranslationCaptionBr[] _emptyArray;
    public SpeechTranslationCaption caption;

    /**
     * Double-checked lazy creation of a shared zero-length array of this type.
     */
    public static SpeechTranslationCaptionBr[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SpeechTranslationCaptionBr[0];
          }
        }
      }
      return _emptyArray;
    }

    public SpeechTranslationCaptionBr() {
      clear();
    }

    public SpeechTranslationCaptionBr clear() {
      caption = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // A null caption contributes nothing, so an empty wrapper measures 0 bytes.
      if (caption != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, caption);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (caption != null) {
        output.writeMessage(1, caption);
      }
      super.writeTo(output);
    }

    @Override
    public SpeechTranslationCaptionBr mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // parseUnknownField returns false only on an end-group tag, which ends this message.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // The caption is created on demand, then readMessage reads its length prefix and
            // parses the body within that length.
            if (caption == null) {
              caption = new SpeechTranslationCaption();
            }
            input.readMessage(caption);
            break;
          }
        }
      }
    }

    public static SpeechTranslationCaptionBr parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new SpeechTranslationCaptionBr(), data);
    }

    public static SpeechTranslationCaptionBr parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SpeechTranslationCaptionBr().mergeFrom(input);
    }
  }

  /**
   * One-field wrapper around SpeechTranslationCaption; its bytes are interchangeable with those of
   * the other wrappers.
   */
  final class SpeechTranslationCaptionEgy extends MessageNano {
    private static volatile SpeechTranslationCaptionEgy[] _emptyArray;
    public SpeechTranslationCaption caption;

    /**
     * Returns the shared empty array, creating it under the global lazy-init lock on the first
     * call.
     */
    public static SpeechTranslationCaptionEgy[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SpeechTranslationCaptionEgy[0];
          }
        }
      }
      return _emptyArray;
    }

    public SpeechTranslationCaptionEgy() {
      clear();
    }

    public SpeechTranslationCaptionEgy clear() {
      caption = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Example: a caption of 130 bytes needs a 2-byte length varint, so the field costs 1 + 2 +
      // 130 = 133.
      if (caption != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, caption);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (caption != null) {
        output.writeMessage(1, caption);
      }
      super.writeTo(output);
    }

    @Override
    public SpeechTranslationCaptionEgy mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Repeated field-1 data merges into the existing caption rather than replacing it.
            if (caption == null) {
              caption = new SpeechTranslationCaption();
            }
            input.readMessage(caption);
            break;
          }
        }
      }
    }

    public static SpeechTranslationCaptionEgy parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new SpeechTranslationCaptionEgy(), data);
    }

    public static SpeechTranslationCaptionEgy parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SpeechTranslationCaptionEgy().mergeFrom(input);
    }
  }

  /**
   * One-field wrapper with the same single caption field under tag 10.
   */
  final class SpeechTranslationCaptionZh extends MessageNano {
    private static volatile SpeechTranslationCaptionZh[] _emptyArray;
    public SpeechTranslationCaption caption;

    /**
     * Lazily creates one zero-length array that every caller shares.
     */
    public static SpeechTranslationCaptionZh[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SpeechTranslationCaptionZh[0];
          }
        }
      }
      return _emptyArray;
    }

    public SpeechTranslationCaptionZh() {
      clear();
    }

    public SpeechTranslationCaptionZh clear() {
      caption = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Counts the tag, the length prefix and the nested caption size only when a caption is
      // present.
      if (caption != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeMessageSize(1, caption);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (caption != null) {
        output.writeMessage(1, caption);
      }
      super.writeTo(output);
    }

    @Override
    public SpeechTranslationCaptionZh mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // A second caption entry on the wire merges into the first instead of overwriting it.
            if (caption == null) {
              caption = new SpeechTranslationCaption();
            }
            input.readMessage(caption);
            break;
          }
        }
      }
    }

    public static SpeechTranslationCaptionZh parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Malformed bytes raise InvalidProtocolBufferNanoException; empty bytes give a wrapper with
      // a null caption.
      return com.google.protobuf.nano.MessageNano.mergeFrom(new SpeechTranslationCaptionZh(), data);
    }

    public static SpeechTranslationCaptionZh parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SpeechTranslationCaptionZh().mergeFrom(input);
    }
  }


  /**
   * Seventh one-field wrapper with the same caption layout as the classes above.
   */
  final class SpeechTranslationCaptionEn extends MessageNano {
    private static volatile SpeechTranslationCaptionEn[] _emptyArray;
    public SpeechTranslationCaption caption;

    /**
     * Returns the shared zero-length array, built once under the runtime-wide lock.
     */
    public static SpeechTranslationCaptionEn[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SpeechTranslationCaptionEn[0];
          }
        }
      }
      return _emptyArray;
    }

    public SpeechTranslationCaptionEn() {
      clear();
    }

    public SpeechTranslationCaptionEn clear() {
      caption = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // As in the other wrappers, field 1 counts only when caption is non-null.
      if (caption != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(1, caption);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (caption != null) {
        output.writeMessage(1, caption);
      }
      super.writeTo(output);
    }

    @Override
    public SpeechTranslationCaptionEn mergeFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            // Keeps the existing caption so repeated occurrences merge.
            if (caption == null) {
              caption = new SpeechTranslationCaption();
            }
            input.readMessage(caption);
            break;
          }
        }
      }
    }

    public static SpeechTranslationCaptionEn parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new SpeechTranslationCaptionEn(), data);
    }

    public static SpeechTranslationCaptionEn parseFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SpeechTranslationCaptionEn().mergeFrom(input);
    }
  }

  /**
   * Main record, with nineteen fields numbered 1 to 19. They mix strings, unsigned 64-bit and
   * 32-bit varints, a repeated nested Sentence list in field 9 and a repeated int32 list in field
   * 11. A field at its default (empty string, zero or empty array) is left out of the encoding, so
   * a zero value and an absent field read back the same.
   */
  final class SpeechTranslationCaption extends MessageNano {
    private static volatile SpeechTranslationCaption[] _emptyArray;
    public String fixedResult;
    /**
     * Encoded as uint64. A negative Java long is written as a large unsigned value and takes the
     * full 10-byte varint; it reads back as the same negative long.
     */
    public long livestreamId;
    /**
     * Sent as uint32. A negative int takes a 5-byte varint and reads back as the same int.
     */
    public int liveType;
    public long sliceStartTime;
    public long recognizedTime;
    public long convertedTime;
    public long translatedTime;
    public long firstChunkTime;
    /**
     * Non-null after clear(). mergeFrom appends to this list, so merging two captions joins their
     * sentence lists.
     */
    public Sentence[] sentences;
    public int language;
    /**
     * Repeated int32 values. writeTo emits one tag per element, while mergeFrom accepts both that
     * form and the packed form.
     */
    public int[] bucket;
    public int sequence;
    public String targetLanguage;
    public String targetBucket;
    public String wholeTranslation;
    public long channelSendTime;
    public long flvDuration;
    public long downloadDuration;
    public long asrDuration;

    public static SpeechTranslationCaption[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SpeechTranslationCaption[0];
          }
        }
      }
      return _emptyArray;
    }

    public SpeechTranslationCaption() {
      clear();
    }

    public SpeechTranslationCaption clear() {
      // String fields must stay non-null, because computeSerializedSize and writeTo call equals on
      // them; a null here makes those methods throw NullPointerException.
      fixedResult = "";
      livestreamId = 0L;
      liveType = 0;
      sliceStartTime = 0L;
      recognizedTime = 0L;
      convertedTime = 0L;
      translatedTime = 0L;
      firstChunkTime = 0L;
      // Shares the single zero-length Sentence array, so clearing allocates nothing. mergeFrom
      // always builds a new array instead of writing into the old one, so the shared instance is
      // never altered.
      sentences = Sentence.emptyArray();
      language = 0;
      // The runtime's shared empty int array stands in for no bucket values; mergeFrom replaces it
      // with a new array and does not fill it.
      bucket = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
      sequence = 0;
      targetLanguage = "";
      targetBucket = "";
      wholeTranslation = "";
      channelSendTime = 0L;
      flvDuration = 0L;
      downloadDuration = 0L;
      asrDuration = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each block here mirrors a write in writeTo under the same condition, so the total equals
      // the bytes written. Change both methods together.
      if (!this.fixedResult.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSize(1, this.fixedResult);
      }
      // Example: livestreamId 300 costs 1 tag byte plus a 2-byte varint, 3 bytes in all; 0 costs
      // nothing.
      if (this.livestreamId != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(2, this.livestreamId);
      }
      if (this.liveType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(3, this.liveType);
      }
      if (this.sliceStartTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(4, this.sliceStartTime);
      }
      if (this.recognizedTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(5, this.recognizedTime);
      }
      if (this.convertedTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(6, this.convertedTime);
      }
      if (this.translatedTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(7, this.translatedTime);
      }
      if (this.firstChunkTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(8, this.firstChunkTime);
      }
      // Null entries are skipped in both sizing and writing, so an array with gaps encodes as if
      // compacted. Each present Sentence costs one tag byte, a length varint and its own size.
      if (this.sentences != null && this.sentences.length > 0) {
        for (int i = 0; i < this.sentences.length; i++) {
          Sentence element = this.sentences[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(9, element);
          }
        }
      }
      if (this.language != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(10, this.language);
      }
      // Sizing for unpacked int32: each value's varint length, plus one tag byte per element,
      // since tag 88 fits in a single byte. Example: bucket {1, 300, -1} gives 1 + 2 + 10 = 13
      // data bytes plus 3 tag bytes, 16 in total; negative values are sign-extended to 10 bytes.
      if (this.bucket != null && this.bucket.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.bucket.length; i++) {
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32SizeNoTag(this.bucket[i]);
        }
        size += dataSize;
        size += 1 * this.bucket.length;
      }
      if (this.sequence != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(12, this.sequence);
      }
      if (!this.targetLanguage.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(13, this.targetLanguage);
      }
      if (!this.targetBucket.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(14, this.targetBucket);
      }
      if (!this.wholeTranslation.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(15, this.wholeTranslation);
      }
      // Fields 16 to 19 have two-byte tags, which computeUInt64Size includes.
      if (this.channelSendTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(16, this.channelSendTime);
      }
      if (this.flvDuration != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(17, this.flvDuration);
      }
      if (this.downloadDuration != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(18, this.downloadDuration);
      }
      if (this.asrDuration != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeUInt64Size(19, this.asrDuration);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Emits fields in ascending field-number order, using the same skip-if-default tests as the
      // sizing above.
      if (!this.fixedResult.equals("")) {
        output.writeString(1, this.fixedResult);
      }
      if (this.livestreamId != 0) {
        output.writeUInt64(2, this.livestreamId);
      }
      if (this.liveType != 0) {
        output.writeUInt32(3, this.liveType);
      }
      if (this.sliceStartTime != 0L) {
        output.writeUInt64(4, this.sliceStartTime);
      }
      if (this.recognizedTime != 0L) {
        output.writeUInt64(5, this.recognizedTime);
      }
      if (this.convertedTime != 0L) {
        output.writeUInt64(6, this.convertedTime);
      }
      if (this.translatedTime != 0L) {
        output.writeUInt64(7, this.translatedTime);
      }
      if (this.firstChunkTime != 0L) {
        output.writeUInt64(8, this.firstChunkTime);
      }
      if (this.sentences != null && this.sentences.length > 0) {
        for (int i = 0; i < this.sentences.length; i++) {
          Sentence element = this.sentences[i];
          if (element != null) {
            output.writeMessage(9, element);
          }
        }
      }
      if (this.language != 0) {
        output.writeUInt32(10, this.language);
      }
      // Writes one tag-11 varint per element instead of a packed block. This matches the
      // per-element tag byte counted in computeSerializedSize.
      if (this.bucket != null && this.bucket.length > 0) {
        for (int i = 0; i < this.bucket.length; i++) {
          output.writeInt32(11, this.bucket[i]);
        }
      }
      if (this.sequence != 0) {
        output.writeUInt32(12, this.sequence);
      }
      if (!this.targetLanguage.equals("")) {
        output.writeString(13, this.targetLanguage);
      }
      if (!this.targetBucket.equals("")) {
        output.writeString(14, this.targetBucket);
      }
      if (!this.wholeTranslation.equals("")) {
        output.writeString(15, this.wholeTranslation);
      }
      if (this.channelSendTime != 0L) {
        output.writeUInt64(16, this.channelSendTime);
      }
      if (this.flvDuration != 0L) {
        output.writeUInt64(17, this.flvDuration);
      }
      if (this.downloadDuration != 0L) {
        output.writeUInt64(18, this.downloadDuration);
      }
      if (this.asrDuration != 0L) {
        output.writeUInt64(19, this.asrDuration);
      }
      super.writeTo(output);
    }

    @Override
    public SpeechTranslationCaption mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Each case value is the field number shifted left by three plus the wire type: 10 is field
      // 1 length-delimited, 16 is field 2 varint, and so on up to 152 for field 19. A scalar that
      // appears more than once keeps its last value; the repeated lists grow instead.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.fixedResult = input.readString();
            break;
          }
          case 16: {
            this.livestreamId = input.readUInt64();
            break;
          }
          case 24: {
            this.liveType = input.readUInt32();
            break;
          }
          case 32: {
            this.sliceStartTime = input.readUInt64();
            break;
          }
          case 40: {
            this.recognizedTime = input.readUInt64();
            break;
          }
          case 48: {
            this.convertedTime = input.readUInt64();
            break;
          }
          case 56: {
            this.translatedTime = input.readUInt64();
            break;
          }
          case 64: {
            this.firstChunkTime = input.readUInt64();
            break;
          }
          case 74: {
            // getRepeatedFieldArrayLength counts how many consecutive field-9 entries follow, the
            // current one included, then returns to the start of the run. The new array holds the
            // old entries plus the new ones, with the existing sentences copied to the front.
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 74);
            int i = this.sentences == null ? 0 : this.sentences.length;
            Sentence[] newArray = new Sentence[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.sentences, 0, newArray, 0, i);
            }
            // Every entry but the last is followed by reading the next tag, already known to be 74
            // from the count. The last entry leaves its following tag to the outer loop. Example:
            // with 2 existing sentences and 3 in a row on the wire, the array has 5 slots; the
            // loop fills slots 2 and 3, and slot 4 is read below.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Sentence();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new Sentence();
            input.readMessage(newArray[i]);
            this.sentences = newArray;
            break;
          }
          case 80: {
            this.language = input.readUInt32();
            break;
          }
          case 88: {
            // The same growth scheme, for bucket values sent unpacked with one varint per tag 88.
            int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 88);
            int i = this.bucket == null ? 0 : this.bucket.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.bucket, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readInt32();
              input.readTag();
            }
            newArray[i] = input.readInt32();
            this.bucket = newArray;
            break;
          }
          // Tag 90 is field 11 in packed form: a length prefix followed by varints back to back.
          // pushLimit keeps reads within that length; a first pass counts the values, and
          // rewindToPosition returns to the start for a second pass that stores them. Example: a
          // 3-byte block holding 1 and 300 counts 2 values and appends them after any existing
          // entries.
          case 90: {
            int limit = input.pushLimit(input.readRawVarint32());
            int arrayLength = 0;
            int startPos = input.getPosition();
            while (input.getBytesUntilLimit() > 0) {
              input.readInt32();
              arrayLength++;
            }
            input.rewindToPosition(startPos);
            int i = this.bucket == null ? 0 : this.bucket.length;
            int[] newArray = new int[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.bucket, 0, newArray, 0, i);
            }
            for (; i < newArray.length; i++) {
              newArray[i] = input.readInt32();
            }
            this.bucket = newArray;
            // Restores the enclosing limit so reading carries on after the packed block.
            input.popLimit(limit);
            break;
          }
          case 96: {
            this.sequence = input.readUInt32();
            break;
          }
          case 106: {
            this.targetLanguage = input.readString();
            break;
          }
          case 114: {
            this.targetBucket = input.readString();
            break;
          }
          case 122: {
            this.wholeTranslation = input.readString();
            break;
          }
          // Tags from 128 upward take two bytes on the wire, but readTag returns the decoded int,
          // so the case values are plain numbers.
          case 128: {
            this.channelSendTime = input.readUInt64();
            break;
          }
          case 136: {
            this.flvDuration = input.readUInt64();
            break;
          }
          case 144: {
            this.downloadDuration = input.readUInt64();
            break;
          }
          case 152: {
            this.asrDuration = input.readUInt64();
            break;
          }
        }
      }
    }

    public static SpeechTranslationCaption parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Builds a cleared caption and merges the whole array into it; malformed bytes raise
      // InvalidProtocolBufferNanoException.
      return com.google.protobuf.nano.MessageNano.mergeFrom(new SpeechTranslationCaption(), data);
    }

    public static SpeechTranslationCaption parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new SpeechTranslationCaption().mergeFrom(input);
    }
  }

  /**
   * One sentence entry inside a caption: two strings, two 32-bit floats sent as fixed 4-byte
   * values (wire type 5), and two uint64 varints.
   */
  final class Sentence extends MessageNano {
    private static volatile Sentence[] _emptyArray;
    public String originalContent;
    public String translatedContent;
    public float startTime;
    public float endTime;
    public long startSerialNo;
    public long endSerialNo;

    public static Sentence[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Sentence[0];
          }
        }
      }
      return _emptyArray;
    }

    public Sentence() {
      clear();
    }

    public Sentence clear() {
      // Strings reset to "" rather than null, because sizing and writing call equals on them.
      originalContent = "";
      translatedContent = "";
      startTime = 0F;
      endTime = 0F;
      startSerialNo = 0L;
      endSerialNo = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.originalContent.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.originalContent);
      }
      if (!this.translatedContent.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(2, this.translatedContent);
      }
      // Compares bit patterns rather than using !=. So -0.0F, whose bits differ from 0F, is
      // written and survives a round trip, and NaN is written too; only +0.0F is left out. Each
      // written float costs one tag byte plus 4 bytes.
      if (Float.floatToIntBits(this.startTime)
            != Float.floatToIntBits(0F)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(3, this.startTime);
      }
      if (Float.floatToIntBits(this.endTime)
            != Float.floatToIntBits(0F)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(4, this.endTime);
      }
      if (this.startSerialNo != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(5, this.startSerialNo);
      }
      if (this.endSerialNo != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(6, this.endSerialNo);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.originalContent.equals("")) {
        output.writeString(1, this.originalContent);
      }
      if (!this.translatedContent.equals("")) {
        output.writeString(2, this.translatedContent);
      }
      if (Float.floatToIntBits(this.startTime)
            != Float.floatToIntBits(0F)) {
        output.writeFloat(3, this.startTime);
      }
      if (Float.floatToIntBits(this.endTime)
            != Float.floatToIntBits(0F)) {
        output.writeFloat(4, this.endTime);
      }
      if (this.startSerialNo != 0L) {
        output.writeUInt64(5, this.startSerialNo);
      }
      if (this.endSerialNo != 0L) {
        output.writeUInt64(6, this.endSerialNo);
      }
      super.writeTo(output);
    }

    @Override
    public Sentence mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.originalContent = input.readString();
            break;
          }
          case 18: {
            this.translatedContent = input.readString();
            break;
          }
          // 29 and 37 are fields 3 and 4 with wire type 5, the fixed 32-bit form that readFloat
          // expects. A float sent under another wire type falls to default and is skipped.
          case 29: {
            this.startTime = input.readFloat();
            break;
          }
          case 37: {
            this.endTime = input.readFloat();
            break;
          }
          // Tags 40 and 48 also appear in SpeechTranslationCaption, where they mean other fields;
          // a tag number means something only within one message type.
          case 40: {
            this.startSerialNo = input.readUInt64();
            break;
          }
          case 48: {
            this.endSerialNo = input.readUInt64();
            break;
          }
        }
      }
    }

    public static Sentence parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // An empty array gives a Sentence with empty strings and zero times.
      return com.google.protobuf.nano.MessageNano.mergeFrom(new Sentence(), data);
    }

    public static Sentence parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new Sentence().mergeFrom(input);
    }
  }

  /**
   * Flat record with no nested messages: a caption string, float start and end times, and the same
   * id and timing values as SpeechTranslationCaption, under different field numbers. For example,
   * livestreamId is field 4 here and field 2 there, so neither type decodes the other's bytes into
   * the matching fields.
   */
  final class SpeechTranslationResult extends MessageNano {
    private static volatile SpeechTranslationResult[] _emptyArray;
    public String captionContent;
    public float startTime;
    public float endTime;
    public long livestreamId;
    public int liveType;
    public long sliceStartTime;
    public long recognizedTime;
    public long convertedTime;
    public long translatedTime;
    public long firstChunkTime;

    public static SpeechTranslationResult[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SpeechTranslationResult[0];
          }
        }
      }
      return _emptyArray;
    }

    public SpeechTranslationResult() {
      clear();
    }

    public SpeechTranslationResult clear() {
      // Keeps captionContent non-null, which the equals checks in sizing and writing rely on.
      captionContent = "";
      startTime = 0F;
      endTime = 0F;
      livestreamId = 0L;
      liveType = 0;
      sliceStartTime = 0L;
      recognizedTime = 0L;
      convertedTime = 0L;
      translatedTime = 0L;
      firstChunkTime = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.captionContent.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.captionContent);
      }
      // A bit-pattern comparison, as in Sentence: -0.0F and NaN are written, and only +0.0F is
      // skipped.
      if (Float.floatToIntBits(this.startTime)
            != Float.floatToIntBits(0F)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(2, this.startTime);
      }
      if (Float.floatToIntBits(this.endTime)
            != Float.floatToIntBits(0F)) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeFloatSize(3, this.endTime);
      }
      if (this.livestreamId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt64Size(4, this.livestreamId);
      }
      if (this.liveType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeUInt32Size(5, this.liveType);
      }
      // These long fields are compared with the int literal 0, which Java widens to 0L, so the
      // test is the same as the 0L checks above.
      if (this.sliceStartTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(6, this.sliceStartTime);
      }
      if (this.recognizedTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(7, this.recognizedTime);
      }
      if (this.convertedTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(8, this.convertedTime);
      }
      if (this.translatedTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(9, this.translatedTime);
      }
      if (this.firstChunkTime != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(10, this.firstChunkTime);
      }
      return size;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Writes in the same field order and under the same conditions as computeSerializedSize, so
      // the measured size matches the bytes written.
      if (!this.captionContent.equals("")) {
        output.writeString(1, this.captionContent);
      }
      if (Float.floatToIntBits(this.startTime)
            != Float.floatToIntBits(0F)) {
        output.writeFloat(2, this.startTime);
      }
      if (Float.floatToIntBits(this.endTime)
            != Float.floatToIntBits(0F)) {
        output.writeFloat(3, this.endTime);
      }
      if (this.livestreamId != 0L) {
        output.writeUInt64(4, this.livestreamId);
      }
      if (this.liveType != 0) {
        output.writeUInt32(5, this.liveType);
      }
      if (this.sliceStartTime != 0) {
        output.writeUInt64(6, this.sliceStartTime);
      }
      if (this.recognizedTime != 0) {
        output.writeUInt64(7, this.recognizedTime);
      }
      if (this.convertedTime != 0) {
        output.writeUInt64(8, this.convertedTime);
      }
      if (this.translatedTime != 0) {
        output.writeUInt64(9, this.translatedTime);
      }
      if (this.firstChunkTime != 0) {
        output.writeUInt64(10, this.firstChunkTime);
      }
      super.writeTo(output);
    }

    @Override
    public SpeechTranslationResult mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.captionContent = input.readString();
            break;
          }
          // 21 and 29 are fields 2 and 3 as fixed32. The same tag 29 means endTime here but
          // startTime in Sentence.
          case 21: {
            this.startTime = input.readFloat();
            break;
          }
          case 29: {
            this.endTime = input.readFloat();
            break;
          }
          // Tags 32 to 80 are varint fields 4 to 10. An unsigned value above the signed range
          // reads back as a negative Java number.
          case 32: {
            this.livestreamId = input.readUInt64();
            break;
          }
          case 40: {
            this.liveType = input.readUInt32();
            break;
          }
          case 48: {
            this.sliceStartTime = input.readUInt64();
            break;
          }
          case 56: {
            this.recognizedTime = input.readUInt64();
            break;
          }
          case 64: {
            this.convertedTime = input.readUInt64();
            break;
          }
          case 72: {
            this.translatedTime = input.readUInt64();
            break;
          }
          case 80: {
            this.firstChunkTime = input.readUInt64();
            break;
          }
        }
      }
    }

    public static SpeechTranslationResult parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      // Parses a whole array into a new result; an empty array yields all defaults.
      return com.google.protobuf.nano.MessageNano.mergeFrom(new SpeechTranslationResult(), data);
    }

    public static SpeechTranslationResult parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Reads until the stream or its current limit ends, then returns the filled instance.
      return new SpeechTranslationResult().mergeFrom(input);
    }
  }
}
