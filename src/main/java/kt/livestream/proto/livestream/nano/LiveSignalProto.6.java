package kt.livestream.proto.livestream.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface LiveSignalProto {

    /**
     * Field numbers 1 to 3 map to actionType, callback and callbackParam. writeTo emits them in
     * ascending order.
     */
    final class GuideCallback extends MessageNano {
        private static volatile GuideCallback[] _emptyArray;
        public int actionType;
        // 是否进行回调
        public boolean callback;
        // 回调参数
        public String callbackParam;

        /**
         * Double-checked locking on the volatile field creates one shared zero-length array.
         * Callers must not rely on getting a new instance.
         */
        public static GuideCallback[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GuideCallback[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GuideCallback() {
            clear();
        }
        /**
         * Data that is not a well-formed message throws InvalidProtocolBufferNanoException. Fields
         * missing from the data keep the defaults set by clear().
         */
        public static GuideCallback parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new GuideCallback(), data);
        }


        /**
         * Fields equal to these defaults are never written, so a receiver cannot tell a field set
         * to its default from one that was never set.
         */
        public GuideCallback clear() {
            actionType = 0;
            callback = false;
            callbackParam = "";
            // A cachedSize of -1 marks the cached size as stale, so the next size request
            // recomputes it after any reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Each field is counted only when it differs from its default, mirroring writeTo. For
         * example, actionType 2, callback true and callbackParam "ab" give 2 + 2 + 4 = 8 bytes.
         */
        @Override // com.google.protobuf.nano.MessageNano
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            int actionTypeValue = this.actionType;
            if (actionTypeValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, actionTypeValue);
            }
            boolean callbackValue = this.callback;
            if (callbackValue) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(2, callbackValue);
            }
            // A null callbackParam throws here and in writeTo, so string fields must hold ""
            // rather than null.
            return !this.callbackParam.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.callbackParam) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            int actionTypeValue = this.actionType;
            if (actionTypeValue != 0) {
                codedOutputByteBufferNano.writeInt32(1, actionTypeValue);
            }
            boolean callbackValue = this.callback;
            if (callbackValue) {
                codedOutputByteBufferNano.writeBool(2, callbackValue);
            }
            if (!this.callbackParam.equals("")) {
                codedOutputByteBufferNano.writeString(3, this.callbackParam);
            }
            // Output from the base class follows the known fields, after field 3.
            super.writeTo(codedOutputByteBufferNano);
        }

        public static GuideCallback parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new GuideCallback().mergeFrom(codedInputByteBufferNano);
        }

        @Override
        public GuideCallback mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // A tag of 0 means the input has no more fields.
                if (readTag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint (1 * 8 + 0), 16 is field 2 and 26 is field 3 as
                // length-delimited (3 * 8 + 2).
                if (readTag == 8) {
                    int readInt32 = codedInputByteBufferNano.readInt32();
                    // Only action types 0, 1 and 2 are kept. Any other value is consumed from the
                    // stream and ignored, leaving actionType as it was.
                    if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2) {
                        this.actionType = readInt32;
                    }
                } else if (readTag == 16) {
                    this.callback = codedInputByteBufferNano.readBool();
                } else if (readTag != 26) {
                    // A false result means an end-group tag ended this message. Other unknown
                    // fields are skipped and parsing goes on.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    this.callbackParam = codedInputByteBufferNano.readString();
                }
            }
        }
    }


    /**
     * A message where every field holds its default serializes to zero bytes. actionParam is
     * written only when it is not null.
     */
    final class CommentNoticeFeed extends MessageNano {
        private static volatile CommentNoticeFeed[] _emptyArray;
        public CnfActionParam actionParam;
        public int actionType;
        public String broadcastSource;
        public int buttonType;
        public String content;
        public String extra;
        public String extraBtn;
        public String fontColor;
        public double h5ViewHeightRatio;
        public double halfH5ViewHeight;
        public String iconUrl;
        public String id;
        public String routerUrl;
        public long sortRank;
        public long time;
        public String url;
        public boolean useHalfH5;

        public static CommentNoticeFeed[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CommentNoticeFeed[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CommentNoticeFeed() {
            clear();
        }

        public static CommentNoticeFeed parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommentNoticeFeed(), data);
        }

        public CommentNoticeFeed clear() {
            this.id = "";
            this.time = 0;
            this.content = "";
            this.fontColor = "";
            this.sortRank = 0;
            this.iconUrl = "";
            this.url = "";
            this.useHalfH5 = false;
            this.halfH5ViewHeight = 0.0;
            this.extra = "";
            this.h5ViewHeightRatio = 0.0;
            this.broadcastSource = "";
            this.buttonType = 0;
            this.actionType = 0;
            this.actionParam = null;
            this.routerUrl = "";
            this.extraBtn = "";
            this.cachedSize = -1;
            return this;
        }

        /**
         * This must test the same fields under the same conditions as writeTo. If the two differ,
         * the length prefix written for an embedded CommentNoticeFeed will not match the bytes
         * that follow it.
         */
        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.id.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.id);
            }
            long timeValue = this.time;
            // The time field is sent as uint64, so a negative long is written as a large unsigned
            // value taking 10 bytes. On reading, values above Long.MAX_VALUE come back negative.
            if (timeValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(2, timeValue);
            }
            if (!this.content.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.content);
            }
            if (!this.fontColor.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.fontColor);
            }
            long sortRankValue = this.sortRank;
            if (sortRankValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(5, sortRankValue);
            }
            if (!this.iconUrl.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.iconUrl);
            }
            if (!this.url.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.url);
            }
            boolean useHalfH5Value = this.useHalfH5;
            if (useHalfH5Value) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(8, useHalfH5Value);
            }
            // The bit comparison writes -0.0 and NaN, because their bits differ from those of 0.0.
            // Only a positive zero is treated as the default and omitted.
            if (Double.doubleToLongBits(this.halfH5ViewHeight) != Double.doubleToLongBits(0.0)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeDoubleSize(9, this.halfH5ViewHeight);
            }
            if (!this.extra.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(10, this.extra);
            }
            if (Double.doubleToLongBits(this.h5ViewHeightRatio) != Double.doubleToLongBits(0.0)) {
                computeSerializedSize += CodedOutputByteBufferNano.computeDoubleSize(11, this.h5ViewHeightRatio);
            }
            if (!this.broadcastSource.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(12, this.broadcastSource);
            }
            int buttonTypeValue = this.buttonType;
            if (buttonTypeValue != 0) {
                // Int32 values are sign-extended, so a negative buttonType or actionType takes 10
                // bytes on the wire.
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(13, buttonTypeValue);
            }
            int actionTypeValue = this.actionType;
            if (actionTypeValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(14, actionTypeValue);
            }
            CnfActionParam actionParamValue = this.actionParam;
            if (actionParamValue != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(15, actionParamValue);
            }
            if (!this.routerUrl.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(16, this.routerUrl);
            }
            return !this.extraBtn.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(17, this.extraBtn) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.id.equals("")) {
                output.writeString(1, this.id);
            }
            long timeValue = this.time;
            if (timeValue != 0) {
                output.writeUInt64(2, timeValue);
            }
            if (!this.content.equals("")) {
                output.writeString(3, this.content);
            }
            if (!this.fontColor.equals("")) {
                output.writeString(4, this.fontColor);
            }
            long sortRankValue = this.sortRank;
            if (sortRankValue != 0) {
                output.writeUInt64(5, sortRankValue);
            }
            if (!this.iconUrl.equals("")) {
                output.writeString(6, this.iconUrl);
            }
            if (!this.url.equals("")) {
                output.writeString(7, this.url);
            }
            boolean useHalfH5Value = this.useHalfH5;
            if (useHalfH5Value) {
                output.writeBool(8, useHalfH5Value);
            }
            if (Double.doubleToLongBits(this.halfH5ViewHeight) != Double.doubleToLongBits(0.0)) {
                output.writeDouble(9, this.halfH5ViewHeight);
            }
            if (!this.extra.equals("")) {
                output.writeString(10, this.extra);
            }
            if (Double.doubleToLongBits(this.h5ViewHeightRatio) != Double.doubleToLongBits(0.0)) {
                output.writeDouble(11, this.h5ViewHeightRatio);
            }
            if (!this.broadcastSource.equals("")) {
                output.writeString(12, this.broadcastSource);
            }
            int buttonTypeValue = this.buttonType;
            if (buttonTypeValue != 0) {
                output.writeInt32(13, buttonTypeValue);
            }
            int actionTypeValue = this.actionType;
            if (actionTypeValue != 0) {
                output.writeInt32(14, actionTypeValue);
            }
            CnfActionParam actionParamValue = this.actionParam;
            if (actionParamValue != null) {
                output.writeMessage(15, actionParamValue);
            }
            if (!this.routerUrl.equals("")) {
                output.writeString(16, this.routerUrl);
            }
            if (!this.extraBtn.equals("")) {
                output.writeString(17, this.extraBtn);
            }
            super.writeTo(output);
        }

        public static CommentNoticeFeed parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CommentNoticeFeed().mergeFrom(input);
        }

        @Override
        public CommentNoticeFeed mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        this.id = input.readString();
                        break;
                    case 16:
                        this.time = input.readUInt64();
                        break;
                    case 26:
                        this.content = input.readString();
                        break;
                    case 34:
                        this.fontColor = input.readString();
                        break;
                    case 40:
                        this.sortRank = input.readUInt64();
                        break;
                    case 50:
                        this.iconUrl = input.readString();
                        break;
                    case 58:
                        this.url = input.readString();
                        break;
                    case 64:
                        this.useHalfH5 = input.readBool();
                        break;
                    // Tag 73 is field 9 with wire type 1 (9 * 8 + 1), a fixed 8-byte double. A
                    // varint here would not match and would be skipped as an unknown field.
                    case 73:
                        this.halfH5ViewHeight = input.readDouble();
                        break;
                    case 82:
                        this.extra = input.readString();
                        break;
                    // Tag 89 is field 11 as a fixed 8-byte double (11 * 8 + 1).
                    case 89:
                        this.h5ViewHeightRatio = input.readDouble();
                        break;
                    case 98:
                        this.broadcastSource = input.readString();
                        break;
                    case 104: {
                        int readInt32 = input.readInt32();
                        // Button types outside 0..2 are read and then dropped, so buttonType keeps
                        // its previous value rather than becoming unknown.
                        if (readInt32 == 0 || readInt32 == 1 || readInt32 == 2) {
                            this.buttonType = readInt32;
                        }
                        break;
                    }
                    case 112: {
                        int readInt32 = input.readInt32();
                        // only known action types 0..14 are accepted
                        if (readInt32 >= 0 && readInt32 <= 14) {
                            this.actionType = readInt32;
                        }
                        break;
                    }
                    case 122:
                        // A repeated field 15 merges into the existing CnfActionParam instead of
                        // replacing it, so later sub-fields overwrite earlier ones and absent ones
                        // keep their earlier values. Call clear() on the feed to start from null.
                        if (this.actionParam == null) {
                            this.actionParam = new CnfActionParam();
                        }
                        input.readMessage(this.actionParam);
                        break;
                    // Fields 16 and 17 give tags 130 and 138 (16 * 8 + 2, 17 * 8 + 2), which are
                    // two-byte varints on the wire, so their size counts include one more tag byte
                    // than fields 1 to 15.
                    case 130:
                        this.routerUrl = input.readString();
                        break;
                    case 138:
                        this.extraBtn = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }


    /**
     * The ids and the count here are uint64 on the wire but held in signed longs. Values of 2^63
     * and above read back as negative numbers.
     */
    public static final class CnfActionParam extends MessageNano {
        private static volatile CnfActionParam[] _emptyArray;
        public String buttonText;
        public long giftCount;
        public long giftId;
        public int giftTabId;
        public long targetUserId;

        public static CnfActionParam[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CnfActionParam[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CnfActionParam() {
            clear();
        }


        public static CnfActionParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CnfActionParam(), data);
        }


        public CnfActionParam clear() {
            this.buttonText = "";
            this.giftId = 0;
            this.giftCount = 0;
            this.giftTabId = 0;
            this.targetUserId = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int computeSerializedSize = super.computeSerializedSize();
            if (!this.buttonText.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.buttonText);
            }
            long giftIdValue = this.giftId;
            if (giftIdValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(2, giftIdValue);
            }
            long giftCountValue = this.giftCount;
            if (giftCountValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(3, giftCountValue);
            }
            int giftTabIdValue = this.giftTabId;
            // giftTabId is sent as uint32, so a negative int is written as its unsigned 32-bit
            // value in 5 bytes.
            if (giftTabIdValue != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(4, giftTabIdValue);
            }
            long targetUserIdValue = this.targetUserId;
            // A targetUserId of 0 adds nothing, because zero is the default and is never written.
            return targetUserIdValue != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(5, targetUserIdValue) : computeSerializedSize;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!this.buttonText.equals("")) {
                output.writeString(1, this.buttonText);
            }
            long giftIdValue = this.giftId;
            if (giftIdValue != 0) {
                output.writeUInt64(2, giftIdValue);
            }
            long giftCountValue = this.giftCount;
            if (giftCountValue != 0) {
                output.writeUInt64(3, giftCountValue);
            }
            int giftTabIdValue = this.giftTabId;
            if (giftTabIdValue != 0) {
                output.writeUInt32(4, giftTabIdValue);
            }
            long targetUserIdValue = this.targetUserId;
            if (targetUserIdValue != 0) {
                output.writeUInt64(5, targetUserIdValue);
            }
            super.writeTo(output);
        }

        public static CnfActionParam parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CnfActionParam().mergeFrom(input);
        }

        @Override
        public CnfActionParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 10) {
                    this.buttonText = input.readString();
                } else if (readTag == 16) {
                    this.giftId = input.readUInt64();
                } else if (readTag == 24) {
                    this.giftCount = input.readUInt64();
                } else if (readTag == 32) {
                    // The uint32 read keeps all 32 bits, so values above Integer.MAX_VALUE come
                    // back negative in giftTabId.
                    this.giftTabId = input.readUInt32();
                } else if (readTag != 40) {
                    if (!WireFormatNano.parseUnknownField(input, readTag)) {
                        return this;
                    }
                } else {
                    this.targetUserId = input.readUInt64();
                }
            }
        }
    }
}
