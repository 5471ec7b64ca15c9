/*
 * Nano message for a user record: id, nickname, repeated ImageCdnNode avatars, bizCustomInfo, a
 * nested KtLiveUserIdentity, an anonymity flag and a bucket string, as fields 1 to 7. clear sets
 * every field to its default. computeSerializedSize and writeTo use identical checks to omit
 * defaults, null avatar elements and a null identity. mergeFrom appends avatars across
 * occurrences, merges a repeated identity into one instance, and lets later scalar values win.
 */
package com.kt.livestream.proto.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KtLiveUserInfo extends MessageNano {
    private static volatile KtLiveUserInfo[] _emptyArray;
    public boolean anonymous;
    /**
     * Never null after clear, which installs the shared empty array; null elements are allowed and
     * are skipped on output.
     */
    public ImageCdnNode[] avatar;
    public String bizCustomInfo;
    public String bucket;
    public String nickname;
    /**
     * Sent as uint64, so a negative long is treated as unsigned and takes ten bytes.
     */
    public long userId;
    /**
     * Null means absent and is not written; parsing creates the instance the first time field 5
     * appears.
     */
    public KtLiveUserIdentity userIdentity;

    public KtLiveUserInfo() {
        clear();
    }

    public static KtLiveUserInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KtLiveUserInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static KtLiveUserInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KtLiveUserInfo(), data);
    }

    public static KtLiveUserInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KtLiveUserInfo().mergeFrom(input);
    }

    public KtLiveUserInfo clear() {
        userId = 0;
        nickname = "";
        avatar = ImageCdnNode.emptyArray();
        bizCustomInfo = "";
        userIdentity = null;
        anonymous = false;
        bucket = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.userId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.userId);
        }
        if (!this.nickname.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.nickname);
        }
        // Each non-null element is sized as a length-delimited field 3, so the total matches the
        // loop in writeTo exactly.
        if (this.avatar != null && this.avatar.length > 0) {
            for (int k = 0; k < this.avatar.length; k++) {
                ImageCdnNode element = this.avatar[k];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (!this.bizCustomInfo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.bizCustomInfo);
        }
        if (this.userIdentity != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.userIdentity);
        }
        // False is the default and is not written.
        if (this.anonymous) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.anonymous);
        }
        if (!this.bucket.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.bucket);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.userId != 0) {
            output.writeUInt64(1, this.userId);
        }
        if (!this.nickname.equals("")) {
            output.writeString(2, this.nickname);
        }
        if (this.avatar != null && this.avatar.length > 0) {
            for (int i = 0; i < this.avatar.length; i++) {
                ImageCdnNode element = this.avatar[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (!this.bizCustomInfo.equals("")) {
            output.writeString(4, this.bizCustomInfo);
        }
        if (this.userIdentity != null) {
            output.writeMessage(5, this.userIdentity);
        }
        if (this.anonymous) {
            output.writeBool(6, this.anonymous);
        }
        if (!this.bucket.equals("")) {
            output.writeString(7, this.bucket);
        }
        super.writeTo(output);
    }

    @Override
    public KtLiveUserInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint; 18, 26, 34 and 58 are length-delimited fields 2, 3, 4
            // and 7, and 48 is field 6 as a varint.
            if (tag == 8) {
                this.userId = input.readUInt64();
            } else if (tag == 18) {
                this.nickname = input.readString();
            } else if (tag == 26) {
                // Counts how many tag-26 records follow back to back, starting with the current
                // one, and leaves the read position unchanged, so the array can be sized once. For
                // example, with 2 avatars already held and 3 adjacent records, newLength is 5: the
                // 2 old elements are copied, indices 2 and 3 are read in the loop, and index 4 is
                // read after it.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                int i = this.avatar == null ? 0 : this.avatar.length;
                int newLength = i + arrayLength;
                ImageCdnNode[] newArray = new ImageCdnNode[newLength];
                if (i != 0) {
                    System.arraycopy(this.avatar, 0, newArray, 0, i);
                }
                while (i < newLength - 1) {
                    newArray[i] = new ImageCdnNode();
                    input.readMessage(newArray[i]);
                    // Consumes the next tag 26, which is known to follow; the last element is read
                    // after the loop without this step, so the outer loop's readTag sees the
                    // following field.
                    input.readTag();
                    i++;
                }
                newArray[i] = new ImageCdnNode();
                input.readMessage(newArray[i]);
                this.avatar = newArray;
            } else if (tag == 34) {
                this.bizCustomInfo = input.readString();
            } else if (tag == 42) {
                // Reusing the existing instance merges a repeated field 5 into it rather than
                // replacing it.
                if (this.userIdentity == null) {
                    this.userIdentity = new KtLiveUserIdentity();
                }
                input.readMessage(this.userIdentity);
            } else if (tag == 48) {
                this.anonymous = input.readBool();
            } else if (tag == 58) {
                this.bucket = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
