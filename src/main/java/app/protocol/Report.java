/*
 * Encodes and decodes a fixed-layout protobuf-nano message: a title string (field 1), start and
 * end times as uint64 (fields 2 and 3), a uint32 count (field 4) and repeated Detail messages
 * (field 5). Zero and empty values are neither counted nor written, and an absent field keeps its
 * constructor default when parsed, so both sides agree on those defaults. Unlike the kind-based
 * messages alongside it, Report declares IOException directly on mergeFrom and writeTo.
 */
package app.protocol;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;

import app.wire.Detail;

import java.io.IOException;

public final class Report extends com.google.protobuf.nano.MessageNano {

    public static volatile app.protocol.Report[] emptyArray;
    public java.lang.String title;
    public long startTime;
    public long endTime;
    public int count;
    public Detail[] details;

    public Report() {
        this.title = "";
        this.startTime = 0L;
        this.endTime = 0L;
        this.count = 0;
        // Lazily creates the shared empty Detail array with double-checked locking on the nano
        // runtime's lock. The second check inside the block keeps two threads from each assigning
        // their own array.
        if (Detail.EMPTY_ARRAY == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Detail.EMPTY_ARRAY == null) {
                    Detail.EMPTY_ARRAY = new Detail[0];
                }
            }
        }
        // Reports share this empty array until parsing or a caller replaces it. mergeFrom always
        // builds a new array rather than writing into the current one.
        this.details = Detail.EMPTY_ARRAY;
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!title.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.title);
        }
        // The times are encoded as uint64, so a negative long is written as its unsigned 64-bit
        // value in a 10-byte varint.
        if (this.startTime != 0L) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(2, this.startTime);
        }
        if (this.endTime != 0L) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(3, this.endTime);
        }
        if (this.count != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt32Size(4, this.count);
        }
        if (this.details != null && this.details.length > 0) {
            for (int i = 0; i < this.details.length; i++) {
                final Detail element = this.details[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(final com.google.protobuf.nano.CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    //parseTitle
                    title = input.readString();
                    break;
                }
                case 16: {
                    startTime = input.readUInt64();
                    break;
                }
                case 24: {
                    endTime = input.readUInt64();//parseEndTime
                    break;
                }
                case 32: {
                    count = input.readUInt32();
                    break;
                }
                case 42: {
                    // The run of consecutive tag-42 fields is counted ahead so details grows once
                    // per run. With 1 existing detail and 2 on the wire, the new array has 3
                    // slots.
                    final int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = (this.details == null) ? 0 : this.details.length;
                    final Detail[] newArray = new Detail[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.details, 0, newArray, 0, i);
                    }
                    // Each message before the last is followed by a readTag that consumes the next
                    // tag 42, which the count guarantees is present.
                    while (i < newArray.length - 1) {
                        newArray[i] = new Detail();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        ++i;
                    }
                    //parseDetails
                    // The last element is read without a following tag.
                    newArray[i] = new Detail();
                    input.readMessage(newArray[i]);
                    this.details = newArray;
                    break;
                }
                default: {
                    // Fields this message does not define are skipped. Only an end-group tag ends
                    // parsing early.
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(final com.google.protobuf.nano.CodedOutputByteBufferNano output) throws IOException {
        if (!this.title.equals("")) {
            output.writeString(1, this.title);
        }
        if (this.startTime != 0L) {
            output.writeUInt64(2, this.startTime);
        }
        if (this.endTime != 0L) {
            output.writeUInt64(3, this.endTime);
        }
        if (this.count != 0) {
            output.writeUInt32(4, this.count);
        }
        // Null entries in details are skipped, matching the size computation, so the caller's
        // array may contain gaps.
        if (this.details != null && this.details.length > 0) {
            for (int i = 0; i < this.details.length; i++) {
                final Detail element = this.details[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        super.writeTo(output);
    }
}
