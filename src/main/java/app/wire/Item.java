/*
 * Holds one protobuf message of seventeen fields and converts it to and from the nano wire format.
 * Three fields are repeated sub-messages (Link, Child, Attachment). mergeFrom overwrites scalar
 * fields and appends repeated entries onto whatever arrays are already present.
 * computeSerializedSize and writeTo visit fields in field-number order under the same skip
 * conditions, and both skip null array slots, so their byte counts agree.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Item extends MessageNano {

  public static volatile Item[] EMPTY;
  public String title = "";
  public int count = 0;
  public int kind = 0;
  public String label = "";
  public int level = 0;
  public String summary = "";
  public String detail = "";
  public String note = "";
  public int rank = 0;
  public Link[] links = Link.emptyArray();
  public String tag = "";
  public boolean enabled = false;
  public String comment = "";
  public boolean active = false;
  /**
   * children and attachments get their shared zero-length arrays in the constructor rather than
   * here.
   */
  public Child[] children;
  public Attachment[] attachments;
  public long timestamp = 0L;

  public Item() {
    // Shared empty arrays are created lazily under the nano lock.
    if (Child.emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (Child.emptyArray == null) {
          Child.emptyArray = new Child[0];
        }
      }
    }
    children = Child.emptyArray;
    if (Attachment.emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (Attachment.emptyArray == null) {
          Attachment.emptyArray = new Attachment[0];
        }
      }
    }
    attachments = Attachment.emptyArray;
    // -1 marks the encoded size as not yet computed.
    cachedSize = -1;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.title.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
    }
    if (this.count != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(2, this.count);
    }
    if (this.kind != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.kind);
    }
    if (!this.label.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.label);
    }
    if (this.level != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(5, this.level);
    }
    if (!this.summary.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.summary);
    }
    if (!this.detail.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, this.detail);
    }
    if (!this.note.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(8, this.note);
    }
    if (this.rank != 0) {
      size += CodedOutputByteBufferNano.computeUInt32Size(9, this.rank);
    }
    // Each non-null entry adds its tag, a length prefix and its own encoded size; null slots are
    // skipped here and in writeTo alike, so a sparse array still sizes and writes consistently.
    if (this.links != null && this.links.length > 0) {
      for (int i = 0; i < this.links.length; i++) {
        Link element = this.links[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(10, element);
        }
      }
    }
    if (!this.tag.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(11, this.tag);
    }
    if (this.enabled) {
      size += CodedOutputByteBufferNano.computeBoolSize(12, this.enabled);
    }
    if (!this.comment.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(13, this.comment);
    }
    if (this.active) {
      size += CodedOutputByteBufferNano.computeBoolSize(14, this.active);
    }
    if (this.children != null && this.children.length > 0) {
      for (int i = 0; i < this.children.length; i++) {
        Child element = this.children[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(15, element);
        }
      }
    }
    if (this.attachments != null && this.attachments.length > 0) {
      for (int i = 0; i < this.attachments.length; i++) {
        Attachment element = this.attachments[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(16, element);
        }
      }
    }
    if (this.timestamp != 0L) {
      // Field 17 needs a two-byte tag, since 17<<3 = 136 is above 127, so the size includes two
      // tag bytes plus the varint.
      size += CodedOutputByteBufferNano.computeUInt64Size(17, this.timestamp);
    }
    return size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10:
          this.title = input.readString();
          break;
        case 16:
          this.count = input.readUInt32();
          break;
        case 24:
          // Only kind values 0 to 14 are kept. For any other number the value is already consumed,
          // and continue jumps to the outer loop's next tag. For example, reading 20 leaves kind
          // at its earlier value.
          int value = input.readInt32();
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
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
              this.kind = value;
              break;
            default:
              continue;
          }
          break;
        case 34:
          this.label = input.readString();
          break;
        case 40:
          // Same filtering for level, accepting 0 to 8.
          int value2 = input.readInt32();
          switch (value2) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
              this.level = value2;
              break;
            default:
              continue;
          }
          break;
        case 50:
          this.summary = input.readString();
          break;
        case 58:
          this.detail = input.readString();
          break;
        case 66:
          this.note = input.readString();
          break;
        case 72:
          this.rank = input.readUInt32();
          break;
        case 82:
          // The library counts how many tag-82 entries follow back to back, this one included,
          // without moving the read position; the array grows by that count after the old entries
          // are copied, so parsing appends. Example: 2 existing links and 3 consecutive entries
          // give 5 slots. Slots 2 and 3 are each read and then followed by readTag, which consumes
          // the next entry's tag. Slot 4 is read without readTag, leaving the following tag for
          // the outer loop.
          int length = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
          int itemCount = this.links == null ? 0 : this.links.length;
          Link[] list = new Link[itemCount + length];
          if (this.links != null) {
            System.arraycopy(this.links, 0, list, 0, itemCount);
          }
          while (itemCount < list.length - 1) {
            list[itemCount] = new Link();
            input.readMessage(list[itemCount]);
            input.readTag();
            itemCount++;
          }
          list[itemCount] = new Link();
          input.readMessage(list[itemCount]);
          this.links = list;
          break;
        case 90:
          this.tag = input.readString();
          break;
        case 96:
          this.enabled = input.readBool();
          break;
        case 106:
          this.comment = input.readString();
          break;
        case 112:
          this.active = input.readBool();
          break;
        case 122:
          // Children use the same append scheme as links, under tag 122 (field 15,
          // length-delimited).
          int length2 = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
          int itemCount2 = this.children == null ? 0 : this.children.length;
          Child[] list2 = new Child[itemCount2 + length2];
          if (this.children != null) {
            System.arraycopy(this.children, 0, list2, 0, itemCount2);
          }
          while (itemCount2 < list2.length - 1) {
            list2[itemCount2] = new Child();
            input.readMessage(list2[itemCount2]);
            input.readTag();
            itemCount2++;
          }
          list2[itemCount2] = new Child();
          input.readMessage(list2[itemCount2]);
          this.children = list2;
          break;
        case 130:
          // Tag 130 is field 16 length-delimited; it takes two varint bytes on the wire, but
          // readTag returns the plain number, so the same scheme applies.
          int length3 = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
          int itemCount3 = this.attachments == null ? 0 : this.attachments.length;
          Attachment[] list3 = new Attachment[itemCount3 + length3];
          if (this.attachments != null) {
            System.arraycopy(this.attachments, 0, list3, 0, itemCount3);
          }
          while (itemCount3 < list3.length - 1) {
            list3[itemCount3] = new Attachment();
            input.readMessage(list3[itemCount3]);
            input.readTag();
            itemCount3++;
          }
          list3[itemCount3] = new Attachment();
          input.readMessage(list3[itemCount3]);
          this.attachments = list3;
          break;
        case 136:
          // timestamp is uint64 read into a signed long, so values above Long.MAX_VALUE appear
          // negative.
          this.timestamp = input.readUInt64();
          break;
        default:
          // A false result ends parsing, keeping the fields read so far.
          if (WireFormatNano.parseUnknownField(input, tag)) {
            continue;
          }
          return this;
      }
    }
  }

  /**
   * Must use the same order and conditions as computeSerializedSize; a change to one needs the
   * same change to the other, or the computed size will not match the bytes written.
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano out) throws IOException {
    if (!this.title.equals("")) {
      out.writeString(1, this.title);
    }
    if (this.count != 0) {
      out.writeUInt32(2, this.count);
    }
    if (this.kind != 0) {
      out.writeInt32(3, this.kind);
    }
    if (!this.label.equals("")) {
      out.writeString(4, this.label);
    }
    if (this.level != 0) {
      out.writeInt32(5, this.level);
    }
    if (!this.summary.equals("")) {
      out.writeString(6, this.summary);
    }
    if (!this.detail.equals("")) {
      out.writeString(7, this.detail);
    }
    if (!this.note.equals("")) {
      out.writeString(8, this.note);
    }
    if (this.rank != 0) {
      out.writeUInt32(9, this.rank);
    }
    // Links are written as consecutive field-10 entries, which is the back-to-back layout that
    // mergeFrom counts in one pass.
    if (this.links != null && this.links.length > 0) {
      for (int i = 0; i < this.links.length; i++) {
        Link element = this.links[i];
        if (element != null) {
          out.writeMessage(10, element);
        }
      }
    }
    if (!this.tag.equals("")) {
      out.writeString(11, this.tag);
    }
    if (this.enabled) {
      out.writeBool(12, this.enabled);
    }
    if (!this.comment.equals("")) {
      out.writeString(13, this.comment);
    }
    if (this.active) {
      out.writeBool(14, this.active);
    }
    if (this.children != null && this.children.length > 0) {
      for (int i = 0; i < this.children.length; i++) {
        Child element = this.children[i];
        if (element != null) {
          out.writeMessage(15, element);
        }
      }
    }
    if (this.attachments != null && this.attachments.length > 0) {
      for (int i = 0; i < this.attachments.length; i++) {
        Attachment element = this.attachments[i];
        if (element != null) {
          out.writeMessage(16, element);
        }
      }
    }
    if (this.timestamp != 0L) {
      out.writeUInt64(17, this.timestamp);
    }
    super.writeTo(out);
  }

}
