/*
 * Nano message with one int32 field, managerType, as field 1. Zero is the default set by clear and
 * is not serialized. On parsing, only the codes listed in ManagerType are accepted; any other
 * value is consumed from the input but ignored, leaving the field as it was.
 */
package com.kt.livestream.proto.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class KtLiveUserIdentity extends MessageNano {
    private static volatile KtLiveUserIdentity[] _emptyArray;
    public int managerType;

    public KtLiveUserIdentity() {
        clear();
    }

    public static KtLiveUserIdentity[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KtLiveUserIdentity[0];
                }
            }
        }
        return _emptyArray;
    }

    public static KtLiveUserIdentity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KtLiveUserIdentity(), data);
    }

    public static KtLiveUserIdentity parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KtLiveUserIdentity().mergeFrom(input);
    }

    public KtLiveUserIdentity clear() {
        managerType = 0;
        cachedSize = -1;
        return this;
    }

    /**
     * Zero is skipped here and in writeTo alike, so a cleared identity sizes to 0 and, nested as
     * field 5, is written as just its tag and a zero length.
     */
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.managerType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.managerType);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.managerType != 0) {
            output.writeInt32(1, this.managerType);
        }
        super.writeTo(output);
    }

    @Override
    public KtLiveUserIdentity mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is (1 << 3) | 0, meaning field 1 as a varint.
            if (tag == 8) {
                int value = input.readInt32();
                // For example, a 1 on the wire sets NORMAL, while a 2 is dropped and managerType
                // keeps its previous value, which is 0 after clear.
                if (value == 0 || value == 1) {
                    this.managerType = value;
                }
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    // 身份类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface ManagerType {
        /**
         * Matches the value clear sets, so it is never written out.
         */
        int UNKNOWN_MANAGER_TYPE = 0;
        // 普通用户
        int NORMAL = 1;
    }
}
