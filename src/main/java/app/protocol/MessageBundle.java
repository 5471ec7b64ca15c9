/*
 * Holds eleven optional nested messages and converts them to and from the protocol buffer wire
 * format through the nano runtime. computeSerializedSize and writeTo walk the same fields in the
 * same order, field numbers 1 to 11, and skip each null one. mergeFrom dispatches on the tag it
 * reads from the stream and merges each payload into a child that it creates the first time that
 * field appears. writeMessage prefixes each child with that child's cached size, so the size pass
 * (as toByteArray runs it) must come after the last change and before writeTo. A null field is
 * simply absent on the wire.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Every field starts null and stays null until a caller sets it or mergeFrom meets its tag.
 * Several fields share a type (VariantLong is used five times, VariantRecord twice), so only the
 * field number tells them apart on the wire.
 */
public final class MessageBundle extends MessageNano {
    public Header headerInfo = null;
    public VariantRecord bodyInfo = null;
    public VariantRecord footerInfo = null;
    public VariantLong metaInfo = null;
    public Extra extraInfo = null;
    public PayloadWrapper detailInfo = null;
    public VariantLong statusInfo = null;
    public VariantLong errorInfo = null;
    public NetworkInfo2 configInfo = null;
    public VariantLong timeInfo = null;
    public VariantLong summaryInfo = null;

    public MessageBundle() {
        // -1 marks the size as not yet computed, so the runtime's getCachedSize computes it on
        // first use.
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the base class's size and adds, for each non-null child, the tag, length
        // prefix and body that computeMessageSize returns. The field numbers here must stay
        // identical to those in writeTo, or the length a parent writes for this message will not
        // match the bytes that follow it.
        int computeSerializedSize = super.computeSerializedSize();
        Header header = this.headerInfo;
        if (header != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        VariantRecord bodyInfo = this.bodyInfo;
        if (bodyInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, bodyInfo);
        }
        VariantRecord footerInfo = this.footerInfo;
        if (footerInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, footerInfo);
        }
        VariantLong metaInfo = this.metaInfo;
        if (metaInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(4, metaInfo);
        }
        Extra extra = this.extraInfo;
        if (extra != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(5, extra);
        }
        PayloadWrapper payloadWrapper = this.detailInfo;
        if (payloadWrapper != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(6, payloadWrapper);
        }
        VariantLong statusInfo = this.statusInfo;
        if (statusInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(7, statusInfo);
        }
        VariantLong errorInfo = this.errorInfo;
        if (errorInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(8, errorInfo);
        }
        NetworkInfo2 networkInfo2 = this.configInfo;
        if (networkInfo2 != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(9, networkInfo2);
        }
        VariantLong timeInfo = this.timeInfo;
        if (timeInfo != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(10, timeInfo);
        }
        VariantLong summaryInfo = this.summaryInfo;
        // The last field is folded into the return: with only summaryInfo set, the result is the
        // base size plus its message size under field 11.
        return summaryInfo != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(11, summaryInfo) : computeSerializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // Reads tags until the stream ends or a group closes. Each tag is the field number shifted
        // left three bits plus wire type 2 for a length-delimited message, so field 1 gives 1*8+2
        // = 10 and field 11 gives 11*8+2 = 90.
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                // A zero tag means the input is exhausted, so merging stops and returns this same
                // object.
                case 0:
                    return this;
                case 10:
                    // An existing child is reused, so a second occurrence of field 1, or a merge
                    // onto an already populated bundle, merges into the old header instead of
                    // replacing it.
                    if (this.headerInfo == null) {
                        this.headerInfo = new Header();
                    }
                    codedInputByteBufferNano.readMessage(this.headerInfo);
                    break;
                case 18:
                    if (this.bodyInfo == null) {
                        // The constructor argument is fixed per field, here 1 for bodyInfo and 0
                        // for footerInfo, even though both share a type.
                        this.bodyInfo = new VariantRecord(1);
                    }
                    codedInputByteBufferNano.readMessage(this.bodyInfo);
                    break;
                case 26:
                    if (this.footerInfo == null) {
                        this.footerInfo = new VariantRecord(0);
                    }
                    codedInputByteBufferNano.readMessage(this.footerInfo);
                    break;
                case 34:
                    if (this.metaInfo == null) {
                        this.metaInfo = new VariantLong(3);
                    }
                    codedInputByteBufferNano.readMessage(this.metaInfo);
                    break;
                case 42:
                    if (this.extraInfo == null) {
                        this.extraInfo = new Extra();
                    }
                    codedInputByteBufferNano.readMessage(this.extraInfo);
                    break;
                case 50:
                    if (this.detailInfo == null) {
                        this.detailInfo = new PayloadWrapper(1);
                    }
                    codedInputByteBufferNano.readMessage(this.detailInfo);
                    break;
                case 58:
                    if (this.statusInfo == null) {
                        this.statusInfo = new VariantLong(0);
                    }
                    codedInputByteBufferNano.readMessage(this.statusInfo);
                    break;
                case 66:
                    if (this.errorInfo == null) {
                        this.errorInfo = new VariantLong(2);
                    }
                    codedInputByteBufferNano.readMessage(this.errorInfo);
                    break;
                case 74:
                    if (this.configInfo == null) {
                        this.configInfo = new NetworkInfo2(1);
                    }
                    codedInputByteBufferNano.readMessage(this.configInfo);
                    break;
                case 82:
                    if (this.timeInfo == null) {
                        this.timeInfo = new VariantLong(1);
                    }
                    codedInputByteBufferNano.readMessage(this.timeInfo);
                    break;
                case 90:
                    if (this.summaryInfo == null) {
                        this.summaryInfo = new VariantLong(4);
                    }
                    codedInputByteBufferNano.readMessage(this.summaryInfo);
                    break;
                default:
                    // The library skips unrecognised tags, including known field numbers that
                    // arrive with another wire type. A false return signals an end-group tag,
                    // which ends this message.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Emits fields in ascending number order with the same null checks as
        // computeSerializedSize; each child is written as tag, cached length, then body.
        Header header = this.headerInfo;
        if (header != null) {
            codedOutputByteBufferNano.writeMessage(1, header);
        }
        VariantRecord bodyInfo = this.bodyInfo;
        if (bodyInfo != null) {
            codedOutputByteBufferNano.writeMessage(2, bodyInfo);
        }
        VariantRecord footerInfo = this.footerInfo;
        if (footerInfo != null) {
            codedOutputByteBufferNano.writeMessage(3, footerInfo);
        }
        VariantLong metaInfo = this.metaInfo;
        if (metaInfo != null) {
            codedOutputByteBufferNano.writeMessage(4, metaInfo);
        }
        Extra extra = this.extraInfo;
        if (extra != null) {
            codedOutputByteBufferNano.writeMessage(5, extra);
        }
        PayloadWrapper payloadWrapper = this.detailInfo;
        if (payloadWrapper != null) {
            codedOutputByteBufferNano.writeMessage(6, payloadWrapper);
        }
        VariantLong statusInfo = this.statusInfo;
        if (statusInfo != null) {
            codedOutputByteBufferNano.writeMessage(7, statusInfo);
        }
        VariantLong errorInfo = this.errorInfo;
        if (errorInfo != null) {
            codedOutputByteBufferNano.writeMessage(8, errorInfo);
        }
        NetworkInfo2 networkInfo2 = this.configInfo;
        if (networkInfo2 != null) {
            codedOutputByteBufferNano.writeMessage(9, networkInfo2);
        }
        VariantLong timeInfo = this.timeInfo;
        if (timeInfo != null) {
            codedOutputByteBufferNano.writeMessage(10, timeInfo);
        }
        VariantLong summaryInfo = this.summaryInfo;
        if (summaryInfo != null) {
            codedOutputByteBufferNano.writeMessage(11, summaryInfo);
        }
        // The base class's writeTo runs last, after all declared fields.
        super.writeTo(codedOutputByteBufferNano);
    }
}
