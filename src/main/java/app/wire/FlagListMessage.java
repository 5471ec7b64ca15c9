/*
 * Encodes and decodes a protobuf-nano message with two boolean flags (fields 1 and 2) and two
 * repeated BannerRecord sub-message lists (fields 3 and 4). computeSerializedSize and writeTo
 * visit the fields in the same order and skip the same defaults, so the size they report matches
 * the bytes written. mergeFrom reads tags until the input ends and appends parsed records to any
 * arrays already present rather than replacing them.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FlagListMessage extends MessageNano {

    public boolean active;
    public boolean visible;
    public BannerRecord[] items;
    public BannerRecord[] extras;

    public FlagListMessage() {
        this.active = false;
        this.visible = false;
        this.items = BannerRecord.emptyArray();
        this.extras = BannerRecord.emptyArray();
        // -1 marks the serialized size as not yet computed, so the base class recomputes it on
        // demand instead of using a stale value.
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A false flag is omitted. The same test guards the write in writeTo, which keeps the
        // computed size and the output in step.
        if (this.active) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.active);
        }
        if (this.visible) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.visible);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                BannerRecord msg = this.items[i];
                // Null slots are skipped here and in writeTo, so an array with holes encodes as if
                // the nulls were absent.
                if (msg != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, msg);
                }
            }
        }
        if (this.extras != null && this.extras.length > 0) {
            for (int i = 0; i < this.extras.length; i++) {
                BannerRecord msg = this.extras[i];
                if (msg != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, msg);
                }
            }
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 0 means end of input. A tag is the field number times eight plus the wire type:
            // 8 and 16 are fields 1 and 2 as varints, and 26 and 34 are fields 3 and 4 as
            // length-delimited messages.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.active = input.readBool();
            } else if (tag == 16) {
                this.visible = input.readBool();
            } else if (tag == 26) {
                // Counts the consecutive tag-26 entries from here without consuming them, so the
                // array is sized once. Example: with 2 existing items and 3 such entries, newIndex
                // is 5. The loop fills slots 2 and 3, and slot 4 is filled below.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                int oldIndex = this.items == null ? 0 : this.items.length;
                int newIndex = arrayLength + oldIndex;
                BannerRecord[] newItems = new BannerRecord[newIndex];
                if (oldIndex != 0) {
                    System.arraycopy(this.items, 0, newItems, 0, oldIndex);
                }
                // The readTag inside the loop consumes the tag in front of the next record. The
                // last record is read outside the loop, so the tag after it is left for the outer
                // loop.
                while (oldIndex < newIndex - 1) {
                    newItems[oldIndex] = new BannerRecord(2);
                    input.readMessage(newItems[oldIndex]);
                    input.readTag();
                    oldIndex++;
                }
                newItems[oldIndex] = new BannerRecord(2);
                input.readMessage(newItems[oldIndex]);
                this.items = newItems;
            } else if (tag == 34) {
                int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                int oldIndex2 = this.extras == null ? 0 : this.extras.length;
                int newIndex2 = arrayLength2 + oldIndex2;
                BannerRecord[] newExtras = new BannerRecord[newIndex2];
                if (oldIndex2 != 0) {
                    System.arraycopy(this.extras, 0, newExtras, 0, oldIndex2);
                }
                while (oldIndex2 < newIndex2 - 1) {
                    newExtras[oldIndex2] = new BannerRecord(2);
                    input.readMessage(newExtras[oldIndex2]);
                    input.readTag();
                    oldIndex2++;
                }
                newExtras[oldIndex2] = new BannerRecord(2);
                input.readMessage(newExtras[oldIndex2]);
                this.extras = newExtras;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.active) {
            output.writeBool(1, this.active);
        }
        if (this.visible) {
            output.writeBool(2, this.visible);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                BannerRecord msg = this.items[i];
                if (msg != null) {
                    output.writeMessage(3, msg);
                }
            }
        }
        if (this.extras != null && this.extras.length > 0) {
            for (int i = 0; i < this.extras.length; i++) {
                BannerRecord msg = this.extras[i];
                if (msg != null) {
                    output.writeMessage(4, msg);
                }
            }
        }
        // The base class writes after the known fields.
        super.writeTo(output);
    }
}
