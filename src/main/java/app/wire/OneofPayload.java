/*
 * Models a protobuf message with one field, number 1, whose Java type stays fixed for the
 * message's life because kind is final. The constructor seeds value with the empty form of that
 * type. computeSerializedSize and writeTo switch on kind to count and then emit field 1. mergeFrom
 * reads tag 10 back into the same type, appending to arrays and merging into the single record.
 * All four switches must map each kind to the same type, because value is cast without checks and
 * a mismatch throws ClassCastException. Empty strings, null and zero-length arrays produce no
 * field-1 bytes.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * A message whose single field 1 holds a different payload type depending on {@code kind}:
 * a string (0 and any unknown kind), a single {@link NumericRecord} (12), or a repeated
 * message array (all other kinds).
 */
public final class OneofPayload extends MessageNano {
    /**
     * Payload of field 1. Its runtime type must match kind, since every method casts it directly.
     * The array branches tolerate null slots, which sizing and writing skip, and mergeFrom treats
     * a null array as empty.
     */
    public Object value;
    /**
     * Chosen once in the constructor and read by every switch. Because it is final, the branch
     * each method takes for a given message never changes. Negative kinds and kinds above 14 land
     * on the string branch, just like 0.
     */
    public final int kind;

    /**
     * Sets value to the empty form of the payload for kind, so a freshly built message
     * serializes to no field-1 bytes.
     */
    public OneofPayload(int kind) {
        this.kind = kind;
        // Only kinds 1–14 get their own case here. Kind 0 has no case and falls to default, which
        // gives the same string form the other methods use for 0.
        switch (kind) {
            case 1:
                // Lazily create the shared empty array for the element type.
                if (PhotoRecord.emptyArray == null) {
                    // Double-checked locking. The outer null test avoids taking the lock once the
                    // array exists. The repeated test inside the nano library's shared lazy-init
                    // lock keeps two threads that both saw null from each installing their own
                    // array.
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (PhotoRecord.emptyArray == null) {
                            // A zero-length array has no slots to change, so one instance can back
                            // every message of this kind. mergeFrom allocates a fresh array
                            // whenever it reads elements and never writes into this one.
                            PhotoRecord.emptyArray = new PhotoRecord[0];
                        }
                    }
                }
                // value now holds a PhotoRecord[] of length 0, the type that
                // computeSerializedSize, mergeFrom and writeTo cast to for kind 1.
                this.value = PhotoRecord.emptyArray;
                // A negative cachedSize tells MessageNano the size has not been computed yet, so
                // the next getSerializedSize call runs computeSerializedSize.
                cachedSize = -1;
                break;
            // Kinds 2 through 11 and kind 14 repeat the kind-1 pattern with a different element
            // class. The class chosen here must be the one the same kind casts to in the other
            // three methods.
            case 2:
                if (Envelope.emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (Envelope.emptyArray == null) {
                            Envelope.emptyArray = new Envelope[0];
                        }
                    }
                }
                this.value = Envelope.emptyArray;
                cachedSize = -1;
                break;
            case 3:
                if (BannerRecord.emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (BannerRecord.emptyArray == null) {
                            BannerRecord.emptyArray = new BannerRecord[0];
                        }
                    }
                }
                this.value = BannerRecord.emptyArray;
                cachedSize = -1;
                break;
            case 4:
                if (TypedValue.emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (TypedValue.emptyArray == null) {
                            TypedValue.emptyArray = new TypedValue[0];
                        }
                    }
                }
                this.value = TypedValue.emptyArray;
                cachedSize = -1;
                break;
            case 5:
                if (KeyRecord.emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (KeyRecord.emptyArray == null) {
                            KeyRecord.emptyArray = new KeyRecord[0];
                        }
                    }
                }
                this.value = KeyRecord.emptyArray;
                cachedSize = -1;
                break;
            case 6:
                if (ResourceRecord.emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (ResourceRecord.emptyArray == null) {
                            ResourceRecord.emptyArray = new ResourceRecord[0];
                        }
                    }
                }
                this.value = ResourceRecord.emptyArray;
                cachedSize = -1;
                break;
            case 7:
                if (ClipRecord.emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (ClipRecord.emptyArray == null) {
                            ClipRecord.emptyArray = new ClipRecord[0];
                        }
                    }
                }
                this.value = ClipRecord.emptyArray;
                cachedSize = -1;
                break;
            case 8:
                // For kind 8 the shared empty array is VariantMessage3[]. mergeFrom fills the
                // non-empty arrays for this kind with elements built as new VariantMessage3(2).
                if (VariantMessage3.emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (VariantMessage3.emptyArray == null) {
                            VariantMessage3.emptyArray = new VariantMessage3[0];
                        }
                    }
                }
                this.value = VariantMessage3.emptyArray;
                cachedSize = -1;
                break;
            case 9:
                if (Token.emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (Token.emptyArray == null) {
                            Token.emptyArray = new Token[0];
                        }
                    }
                }
                this.value = Token.emptyArray;
                cachedSize = -1;
                break;
            case 10:
                if (QuoteRecord.emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (QuoteRecord.emptyArray == null) {
                            QuoteRecord.emptyArray = new QuoteRecord[0];
                        }
                    }
                }
                this.value = QuoteRecord.emptyArray;
                cachedSize = -1;
                break;
            case 11:
                if (Measurement.emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (Measurement.emptyArray == null) {
                            Measurement.emptyArray = new Measurement[0];
                        }
                    }
                }
                this.value = Measurement.emptyArray;
                cachedSize = -1;
                break;
            // Kind 12 holds one message rather than an array, so its empty form is null. The size
            // and write branches skip a null value, and mergeFrom creates the NumericRecord on the
            // first field-1 read.
            case 12:
                this.value = null;
                cachedSize = -1;
                break;
            case 13:
                // Kind 13 takes its empty array from ClientInfo.emptyArray() instead of an inline
                // lazy-init block. Whatever that returns is later cast to ClientInfo[], and
                // mergeFrom counts a null value as length 0.
                this.value = ClientInfo.emptyArray();
                cachedSize = -1;
                break;
            case 14:
                if (DeviceRecord.emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (DeviceRecord.emptyArray == null) {
                            DeviceRecord.emptyArray = new DeviceRecord[0];
                        }
                    }
                }
                this.value = DeviceRecord.emptyArray;
                cachedSize = -1;
                break;
            default:
                // The empty string is the absent state for the string branch. Sizing and writing
                // compare against "" and skip it, and mergeFrom replaces it only when a field 1
                // arrives.
                this.value = "";
                cachedSize = -1;
                break;
        }
    }

    /**
     * Returns the exact byte count writeTo produces: the base class's size plus the tagged
     * encoding of field 1 for the active kind. Both methods apply the same tests (non-empty
     * string, non-null record, non-null array element), which keeps the count equal to the bytes
     * written.
     */
    @Override
    public int computeSerializedSize() {
        // kind is copied to a local before the switch; since the field is final, the copy and the
        // field hold the same value.
        int kind = this.kind;
        int size = super.computeSerializedSize();
        // One loop index shared by the array branches. Each branch returns before any other could
        // see it, so the index starts at 0 whenever a branch loops.
        int i = 0;
        switch (kind) {
            // default sits with case 0, so any kind outside 1–14 sizes the string form, matching
            // the constructor's default branch.
            default:
            case 0:
                // A string costs its tag plus a varint length plus its UTF-8 bytes. For example,
                // "abc" adds 1 + 1 + 3 = 5, while "" adds nothing because it is never written.
                if (!((String) this.value).equals("")) {
                    return size + CodedOutputByteBufferNano.computeStringSize(1, (String) this.value);
                }
                return size;
            case 1:
                // A null value or a zero-length array leaves size unchanged. The loop re-reads the
                // array from value on each pass, which yields the same array because nothing here
                // assigns value.
                if (this.value != null && ((PhotoRecord[]) this.value).length > 0) {
                    while (true) {
                        PhotoRecord[] photoRecordArr = (PhotoRecord[]) this.value;
                        if (i >= photoRecordArr.length) {
                            break;
                        } else {
                            PhotoRecord photoRecord = photoRecordArr[i];
                            // Null slots are skipped here and in writeTo alike. Each present
                            // element adds its tag (1 byte for field 1), a varint of its length
                            // and its body. For example, a 200-byte element adds 1 + 2 + 200 =
                            // 203, since 200 needs two varint bytes.
                            if (photoRecord != null) {
                                size += CodedOutputByteBufferNano.computeMessageSize(1, photoRecord);
                            }
                            i++;
                        }
                    }
                }
                return size;
            case 2:
                if (this.value != null && ((Envelope[]) this.value).length > 0) {
                    while (true) {
                        Envelope[] envelopeArr = (Envelope[]) this.value;
                        if (i >= envelopeArr.length) {
                            // This branch returns from inside the loop instead of breaking, giving
                            // the same total as the other array branches.
                            return size;
                        }
                        Envelope envelope = envelopeArr[i];
                        if (envelope != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(1, envelope);
                        }
                        i++;
                    }
                }
                return size;
            case 3:
                if (this.value != null && ((BannerRecord[]) this.value).length > 0) {
                    while (true) {
                        BannerRecord[] bannerRecordArr = (BannerRecord[]) this.value;
                        if (i >= bannerRecordArr.length) {
                            break;
                        } else {
                            BannerRecord bannerRecord = bannerRecordArr[i];
                            if (bannerRecord != null) {
                                // An element whose own size is 0 still adds 2 bytes (tag and a
                                // zero length), because it is written as an empty length-delimited
                                // entry. Only a null slot adds nothing.
                                size += CodedOutputByteBufferNano.computeMessageSize(1, bannerRecord);
                            }
                            i++;
                        }
                    }
                }
                return size;
            case 4:
                if (this.value != null && ((TypedValue[]) this.value).length > 0) {
                    while (true) {
                        TypedValue[] typedValueArr = (TypedValue[]) this.value;
                        if (i >= typedValueArr.length) {
                            break;
                        } else {
                            TypedValue typedValue = typedValueArr[i];
                            if (typedValue != null) {
                                // Worked total: elements of size 10, 0 and 130 give (1+1+10) +
                                // (1+1+0) + (1+2+130) = 147.
                                size += CodedOutputByteBufferNano.computeMessageSize(1, typedValue);
                            }
                            i++;
                        }
                    }
                }
                return size;
            case 5:
                if (this.value != null && ((KeyRecord[]) this.value).length > 0) {
                    while (true) {
                        KeyRecord[] keyRecordArr = (KeyRecord[]) this.value;
                        if (i >= keyRecordArr.length) {
                            break;
                        } else {
                            KeyRecord keyRecord = keyRecordArr[i];
                            if (keyRecord != null) {
                                size += CodedOutputByteBufferNano.computeMessageSize(1, keyRecord);
                            }
                            i++;
                        }
                    }
                }
                return size;
            case 6:
                if (this.value != null && ((ResourceRecord[]) this.value).length > 0) {
                    while (true) {
                        ResourceRecord[] resourceRecordArr = (ResourceRecord[]) this.value;
                        if (i >= resourceRecordArr.length) {
                            break;
                        } else {
                            ResourceRecord resourceRecord = resourceRecordArr[i];
                            if (resourceRecord != null) {
                                size += CodedOutputByteBufferNano.computeMessageSize(1, resourceRecord);
                            }
                            i++;
                        }
                    }
                }
                return size;
            case 7:
                if (this.value != null && ((ClipRecord[]) this.value).length > 0) {
                    while (true) {
                        ClipRecord[] clipRecordArr = (ClipRecord[]) this.value;
                        if (i >= clipRecordArr.length) {
                            break;
                        } else {
                            ClipRecord clipRecord = clipRecordArr[i];
                            if (clipRecord != null) {
                                size += CodedOutputByteBufferNano.computeMessageSize(1, clipRecord);
                            }
                            i++;
                        }
                    }
                }
                return size;
            case 8:
                if (this.value != null && ((VariantMessage3[]) this.value).length > 0) {
                    while (true) {
                        VariantMessage3[] variantMessage3Arr = (VariantMessage3[]) this.value;
                        if (i >= variantMessage3Arr.length) {
                            break;
                        } else {
                            // Elements are visited in array order. The order does not change this
                            // total, but it does fix the order of entries that writeTo emits.
                            VariantMessage3 variantMessage3 = variantMessage3Arr[i];
                            if (variantMessage3 != null) {
                                size += CodedOutputByteBufferNano.computeMessageSize(1, variantMessage3);
                            }
                            i++;
                        }
                    }
                }
                return size;
            case 9:
                if (this.value != null && ((Token[]) this.value).length > 0) {
                    while (true) {
                        Token[] tokenArr = (Token[]) this.value;
                        if (i >= tokenArr.length) {
                            break;
                        } else {
                            Token token = tokenArr[i];
                            if (token != null) {
                                size += CodedOutputByteBufferNano.computeMessageSize(1, token);
                            }
                            i++;
                        }
                    }
                }
                return size;
            case 10:
                if (this.value != null && ((QuoteRecord[]) this.value).length > 0) {
                    while (true) {
                        QuoteRecord[] quoteRecordArr = (QuoteRecord[]) this.value;
                        if (i >= quoteRecordArr.length) {
                            break;
                        } else {
                            QuoteRecord quoteRecord = quoteRecordArr[i];
                            if (quoteRecord != null) {
                                size += CodedOutputByteBufferNano.computeMessageSize(1, quoteRecord);
                            }
                            i++;
                        }
                    }
                }
                return size;
            case 11:
                if (this.value != null && ((Measurement[]) this.value).length > 0) {
                    while (true) {
                        Measurement[] measurementArr = (Measurement[]) this.value;
                        if (i >= measurementArr.length) {
                            break;
                        } else {
                            Measurement measurement = measurementArr[i];
                            if (measurement != null) {
                                size += CodedOutputByteBufferNano.computeMessageSize(1, measurement);
                            }
                            i++;
                        }
                    }
                }
                return size;
            case 12:
                // A non-null NumericRecord is counted even if it is empty, adding at least 2
                // bytes. Unlike the string branch, there is no test for an empty value.
                if (this.value != null) {
                    // computeMessageSize adds the tag, the varint of the record's size and the
                    // size itself, so a record of size 5 adds 1 + 1 + 5 = 7.
                    return size + CodedOutputByteBufferNano.computeMessageSize(1, (NumericRecord) this.value);
                }
                return size;
            case 13:
                // Sized like the other arrays. The cast needs the constructor's
                // ClientInfo.emptyArray() result, or mergeFrom's output, to be a ClientInfo[] in
                // value.
                if (this.value != null && ((ClientInfo[]) this.value).length > 0) {
                    while (true) {
                        ClientInfo[] clientInfoArr = (ClientInfo[]) this.value;
                        if (i >= clientInfoArr.length) {
                            break;
                        } else {
                            ClientInfo clientInfo = clientInfoArr[i];
                            if (clientInfo != null) {
                                size += CodedOutputByteBufferNano.computeMessageSize(1, clientInfo);
                            }
                            i++;
                        }
                    }
                }
                return size;
            case 14:
                // Last array branch. Like each case in this switch it returns directly, so no code
                // runs after the switch.
                if (this.value != null && ((DeviceRecord[]) this.value).length > 0) {
                    while (true) {
                        DeviceRecord[] deviceRecordArr = (DeviceRecord[]) this.value;
                        if (i >= deviceRecordArr.length) {
                            break;
                        } else {
                            DeviceRecord deviceRecord = deviceRecordArr[i];
                            if (deviceRecord != null) {
                                size += CodedOutputByteBufferNano.computeMessageSize(1, deviceRecord);
                            }
                            i++;
                        }
                    }
                }
                return size;
        }
    }

    /**
     * Reads fields until readTag returns 0 or parseUnknownField reports an end-group tag. It
     * stores only field 1, in the form kind selects, and skips anything else. Content already in
     * value is kept: arrays grow by appending and the NumericRecord is merged into, while only the
     * string branch overwrites. Returns this, so calls can be chained.
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // The switch runs once, outside the read loop, because kind is final. Each branch owns its
        // loop and returns from inside it.
        switch (this.kind) {
            default:
            case 0:
                while (true) {
                    // readTag gives 0 at the end of the buffer, or at the length limit set for a
                    // nested message, which ends this parse.
                    int readTag = codedInputByteBufferNano.readTag();
                    if (readTag != 0) {
                        // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 = 10.
                        // A field 1 carrying another wire type does not match and is skipped as
                        // unknown.
                        if (readTag != 10) {
                            // parseUnknownField skips the field and returns false only for an
                            // end-group tag, which ends this message when it is read as a group.
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                                return this;
                            }
                        } else {
                            // Each occurrence replaces the previous string, so with two field-1
                            // entries the later one is kept.
                            this.value = codedInputByteBufferNano.readString();
                        }
                    } else {
                        // Tag 0 means the input is exhausted, so value keeps the string parsed
                        // last, or the constructor's "" if none arrived.
                        return this;
                    }
                }
            case 1:
                while (true) {
                    int readTag2 = codedInputByteBufferNano.readTag();
                    if (readTag2 != 0) {
                        if (readTag2 != 10) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag2)) {
                                return this;
                            }
                        } else {
                            // Existing elements survive the merge; a null value is counted as
                            // length 0.
                            int length = this.value == null ? 0 : ((PhotoRecord[]) this.value).length;
                            // getRepeatedFieldArrayLength counts the run of consecutive tag-10
                            // fields, including the one just read, then rewinds so they can be
                            // parsed here. For example, with 2 existing elements and a run of 3,
                            // the new array has 5 slots and indices 2–4 are filled below.
                            PhotoRecord[] photoRecordArr = new PhotoRecord[WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10) + length];
                            if (length != 0) {
                                // Copies references only, so elements already held remain the same
                                // objects in the grown array.
                                System.arraycopy(this.value, 0, photoRecordArr, 0, length);
                            }
                            // Every new element except the last is followed by readTag, which
                            // consumes the next tag 10 that the count guarantees. For 5 slots
                            // starting at 2, this loop fills 2 and 3 and leaves index 4 to the
                            // statements after it.
                            while (length < photoRecordArr.length - 1) {
                                photoRecordArr[length] = new PhotoRecord();
                                codedInputByteBufferNano.readMessage(photoRecordArr[length]);
                                codedInputByteBufferNano.readTag();
                                length++;
                            }
                            // The last element is read without consuming another tag, so the outer
                            // loop's readTag picks up whatever follows. A later, non-adjacent
                            // field 1 starts a fresh append onto this array.
                            photoRecordArr[length] = new PhotoRecord();
                            codedInputByteBufferNano.readMessage(photoRecordArr[length]);
                            // value changes only after every element has been read. If readMessage
                            // throws, value still refers to the previous array.
                            this.value = photoRecordArr;
                        }
                    } else {
                        // End of input: value keeps whatever array was built, or the shared empty
                        // one if no field 1 appeared.
                        return this;
                    }
                }
            case 2:
                while (true) {
                    int readTag3 = codedInputByteBufferNano.readTag();
                    if (readTag3 != 0) {
                        if (readTag3 != 10) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag3)) {
                                return this;
                            }
                        } else {
                            int length2 = this.value == null ? 0 : ((Envelope[]) this.value).length;
                            Envelope[] envelopeArr = new Envelope[WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10) + length2];
                            if (length2 != 0) {
                                System.arraycopy(this.value, 0, envelopeArr, 0, length2);
                            }
                            while (length2 < envelopeArr.length - 1) {
                                // Each new element is built with the constructor argument 0 before
                                // being read into. The argument is a fixed choice of this branch,
                                // not taken from the input.
                                envelopeArr[length2] = new Envelope(0);
                                codedInputByteBufferNano.readMessage(envelopeArr[length2]);
                                codedInputByteBufferNano.readTag();
                                length2++;
                            }
                            envelopeArr[length2] = new Envelope(0);
                            codedInputByteBufferNano.readMessage(envelopeArr[length2]);
                            this.value = envelopeArr;
                        }
                    } else {
                        return this;
                    }
                }
            case 3:
                while (true) {
                    int readTag4 = codedInputByteBufferNano.readTag();
                    if (readTag4 != 0) {
                        if (readTag4 != 10) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag4)) {
                                return this;
                            }
                        } else {
                            int length3 = this.value == null ? 0 : ((BannerRecord[]) this.value).length;
                            BannerRecord[] bannerRecordArr = new BannerRecord[WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10) + length3];
                            if (length3 != 0) {
                                System.arraycopy(this.value, 0, bannerRecordArr, 0, length3);
                            }
                            while (length3 < bannerRecordArr.length - 1) {
                                // A fresh BannerRecord is made per entry, so readMessage fills an
                                // empty message rather than merging into an earlier element.
                                bannerRecordArr[length3] = new BannerRecord(0);
                                codedInputByteBufferNano.readMessage(bannerRecordArr[length3]);
                                codedInputByteBufferNano.readTag();
                                length3++;
                            }
                            bannerRecordArr[length3] = new BannerRecord(0);
                            codedInputByteBufferNano.readMessage(bannerRecordArr[length3]);
                            this.value = bannerRecordArr;
                        }
                    } else {
                        return this;
                    }
                }
            case 4:
                while (true) {
                    int readTag5 = codedInputByteBufferNano.readTag();
                    if (readTag5 != 0) {
                        if (readTag5 != 10) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag5)) {
                                return this;
                            }
                        } else {
                            int length4 = this.value == null ? 0 : ((TypedValue[]) this.value).length;
                            TypedValue[] typedValueArr = new TypedValue[WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10) + length4];
                            if (length4 != 0) {
                                System.arraycopy(this.value, 0, typedValueArr, 0, length4);
                            }
                            while (length4 < typedValueArr.length - 1) {
                                // As in the other branches, readMessage reads one length prefix
                                // and parses exactly that many bytes into the element before
                                // returning.
                                typedValueArr[length4] = new TypedValue(0);
                                codedInputByteBufferNano.readMessage(typedValueArr[length4]);
                                codedInputByteBufferNano.readTag();
                                length4++;
                            }
                            typedValueArr[length4] = new TypedValue(0);
                            codedInputByteBufferNano.readMessage(typedValueArr[length4]);
                            this.value = typedValueArr;
                        }
                    } else {
                        return this;
                    }
                }
            case 5:
                while (true) {
                    int readTag6 = codedInputByteBufferNano.readTag();
                    if (readTag6 != 0) {
                        if (readTag6 != 10) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag6)) {
                                return this;
                            }
                        } else {
                            int length5 = this.value == null ? 0 : ((KeyRecord[]) this.value).length;
                            KeyRecord[] keyRecordArr = new KeyRecord[WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10) + length5];
                            if (length5 != 0) {
                                System.arraycopy(this.value, 0, keyRecordArr, 0, length5);
                            }
                            while (length5 < keyRecordArr.length - 1) {
                                // KeyRecord elements use the no-argument constructor, unlike the
                                // Envelope, BannerRecord and TypedValue branches, which pass 0.
                                keyRecordArr[length5] = new KeyRecord();
                                codedInputByteBufferNano.readMessage(keyRecordArr[length5]);
                                codedInputByteBufferNano.readTag();
                                length5++;
                            }
                            keyRecordArr[length5] = new KeyRecord();
                            codedInputByteBufferNano.readMessage(keyRecordArr[length5]);
                            this.value = keyRecordArr;
                        }
                    } else {
                        return this;
                    }
                }
            case 6:
                while (true) {
                    int readTag7 = codedInputByteBufferNano.readTag();
                    if (readTag7 != 0) {
                        if (readTag7 != 10) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag7)) {
                                return this;
                            }
                        } else {
                            int length6 = this.value == null ? 0 : ((ResourceRecord[]) this.value).length;
                            ResourceRecord[] resourceRecordArr = new ResourceRecord[WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10) + length6];
                            if (length6 != 0) {
                                System.arraycopy(this.value, 0, resourceRecordArr, 0, length6);
                            }
                            while (length6 < resourceRecordArr.length - 1) {
                                resourceRecordArr[length6] = new ResourceRecord();
                                codedInputByteBufferNano.readMessage(resourceRecordArr[length6]);
                                codedInputByteBufferNano.readTag();
                                length6++;
                            }
                            resourceRecordArr[length6] = new ResourceRecord();
                            codedInputByteBufferNano.readMessage(resourceRecordArr[length6]);
                            this.value = resourceRecordArr;
                        }
                    } else {
                        return this;
                    }
                }
            case 7:
                while (true) {
                    int readTag8 = codedInputByteBufferNano.readTag();
                    if (readTag8 != 0) {
                        if (readTag8 != 10) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag8)) {
                                return this;
                            }
                        } else {
                            int length7 = this.value == null ? 0 : ((ClipRecord[]) this.value).length;
                            // The new array is sized as old length plus the run. With an empty
                            // existing array and a run of 1, the array has one slot, the loop body
                            // is skipped, and the final read fills index 0.
                            ClipRecord[] clipRecordArr = new ClipRecord[WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10) + length7];
                            if (length7 != 0) {
                                System.arraycopy(this.value, 0, clipRecordArr, 0, length7);
                            }
                            while (length7 < clipRecordArr.length - 1) {
                                clipRecordArr[length7] = new ClipRecord();
                                codedInputByteBufferNano.readMessage(clipRecordArr[length7]);
                                codedInputByteBufferNano.readTag();
                                length7++;
                            }
                            clipRecordArr[length7] = new ClipRecord();
                            codedInputByteBufferNano.readMessage(clipRecordArr[length7]);
                            this.value = clipRecordArr;
                        }
                    } else {
                        return this;
                    }
                }
            case 8:
                while (true) {
                    int readTag9 = codedInputByteBufferNano.readTag();
                    if (readTag9 != 0) {
                        if (readTag9 != 10) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag9)) {
                                return this;
                            }
                        } else {
                            int length8 = this.value == null ? 0 : ((VariantMessage3[]) this.value).length;
                            VariantMessage3[] variantMessage3Arr = new VariantMessage3[WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10) + length8];
                            if (length8 != 0) {
                                System.arraycopy(this.value, 0, variantMessage3Arr, 0, length8);
                            }
                            while (length8 < variantMessage3Arr.length - 1) {
                                // Every VariantMessage3 read here is built with argument 2, the
                                // only value this branch uses.
                                variantMessage3Arr[length8] = new VariantMessage3(2);
                                codedInputByteBufferNano.readMessage(variantMessage3Arr[length8]);
                                codedInputByteBufferNano.readTag();
                                length8++;
                            }
                            variantMessage3Arr[length8] = new VariantMessage3(2);
                            codedInputByteBufferNano.readMessage(variantMessage3Arr[length8]);
                            this.value = variantMessage3Arr;
                        }
                    } else {
                        return this;
                    }
                }
            case 9:
                while (true) {
                    int readTag10 = codedInputByteBufferNano.readTag();
                    if (readTag10 != 0) {
                        if (readTag10 != 10) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag10)) {
                                return this;
                            }
                        } else {
                            int length9 = this.value == null ? 0 : ((Token[]) this.value).length;
                            Token[] tokenArr = new Token[WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10) + length9];
                            if (length9 != 0) {
                                System.arraycopy(this.value, 0, tokenArr, 0, length9);
                            }
                            while (length9 < tokenArr.length - 1) {
                                // Token elements are built with argument 1 in both the loop and
                                // the final read, so every element added in one merge gets the
                                // same argument.
                                tokenArr[length9] = new Token(1);
                                codedInputByteBufferNano.readMessage(tokenArr[length9]);
                                codedInputByteBufferNano.readTag();
                                length9++;
                            }
                            tokenArr[length9] = new Token(1);
                            codedInputByteBufferNano.readMessage(tokenArr[length9]);
                            this.value = tokenArr;
                        }
                    } else {
                        return this;
                    }
                }
            case 10:
                while (true) {
                    int readTag11 = codedInputByteBufferNano.readTag();
                    if (readTag11 != 0) {
                        if (readTag11 != 10) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag11)) {
                                return this;
                            }
                        } else {
                            int length10 = this.value == null ? 0 : ((QuoteRecord[]) this.value).length;
                            QuoteRecord[] quoteRecordArr = new QuoteRecord[WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10) + length10];
                            if (length10 != 0) {
                                System.arraycopy(this.value, 0, quoteRecordArr, 0, length10);
                            }
                            while (length10 < quoteRecordArr.length - 1) {
                                quoteRecordArr[length10] = new QuoteRecord();
                                codedInputByteBufferNano.readMessage(quoteRecordArr[length10]);
                                codedInputByteBufferNano.readTag();
                                length10++;
                            }
                            quoteRecordArr[length10] = new QuoteRecord();
                            codedInputByteBufferNano.readMessage(quoteRecordArr[length10]);
                            this.value = quoteRecordArr;
                        }
                    } else {
                        return this;
                    }
                }
            case 11:
                while (true) {
                    int readTag12 = codedInputByteBufferNano.readTag();
                    if (readTag12 != 0) {
                        if (readTag12 != 10) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag12)) {
                                return this;
                            }
                        } else {
                            int length11 = this.value == null ? 0 : ((Measurement[]) this.value).length;
                            // The run is counted on tag 10 only, so a field 1 with another wire
                            // type ends the run and is later skipped as unknown.
                            Measurement[] measurementArr = new Measurement[WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10) + length11];
                            if (length11 != 0) {
                                System.arraycopy(this.value, 0, measurementArr, 0, length11);
                            }
                            while (length11 < measurementArr.length - 1) {
                                measurementArr[length11] = new Measurement();
                                codedInputByteBufferNano.readMessage(measurementArr[length11]);
                                codedInputByteBufferNano.readTag();
                                length11++;
                            }
                            measurementArr[length11] = new Measurement();
                            codedInputByteBufferNano.readMessage(measurementArr[length11]);
                            this.value = measurementArr;
                        }
                    } else {
                        return this;
                    }
                }
            case 12:
                while (true) {
                    int readTag13 = codedInputByteBufferNano.readTag();
                    if (readTag13 != 0) {
                        if (readTag13 != 10) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag13)) {
                                return this;
                            }
                        } else {
                            // The record is created on the first field-1 entry only. Later entries
                            // are read into the same object, so their fields merge into it instead
                            // of replacing it.
                            if (this.value == null) {
                                this.value = new NumericRecord();
                            }
                            // The cast relies on value being a NumericRecord; kind 12's
                            // constructor leaves null, which the test above replaces.
                            codedInputByteBufferNano.readMessage((NumericRecord) this.value);
                        }
                    } else {
                        return this;
                    }
                }
            case 13:
                while (true) {
                    int readTag14 = codedInputByteBufferNano.readTag();
                    if (readTag14 != 0) {
                        if (readTag14 != 10) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag14)) {
                                return this;
                            }
                        } else {
                            // If value is null, length starts at 0 and the copy is skipped.
                            int length12 = this.value == null ? 0 : ((ClientInfo[]) this.value).length;
                            ClientInfo[] clientInfoArr = new ClientInfo[WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10) + length12];
                            if (length12 != 0) {
                                System.arraycopy(this.value, 0, clientInfoArr, 0, length12);
                            }
                            while (length12 < clientInfoArr.length - 1) {
                                clientInfoArr[length12] = new ClientInfo();
                                codedInputByteBufferNano.readMessage(clientInfoArr[length12]);
                                codedInputByteBufferNano.readTag();
                                length12++;
                            }
                            clientInfoArr[length12] = new ClientInfo();
                            codedInputByteBufferNano.readMessage(clientInfoArr[length12]);
                            this.value = clientInfoArr;
                        }
                    } else {
                        return this;
                    }
                }
            case 14:
                while (true) {
                    int readTag15 = codedInputByteBufferNano.readTag();
                    if (readTag15 != 0) {
                        if (readTag15 != 10) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag15)) {
                                return this;
                            }
                        } else {
                            int length13 = this.value == null ? 0 : ((DeviceRecord[]) this.value).length;
                            // One new array is allocated per run of consecutive entries. A run of
                            // 4 costs one allocation, while 4 entries split by other fields cost
                            // four.
                            DeviceRecord[] deviceRecordArr = new DeviceRecord[WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 10) + length13];
                            if (length13 != 0) {
                                System.arraycopy(this.value, 0, deviceRecordArr, 0, length13);
                            }
                            while (length13 < deviceRecordArr.length - 1) {
                                deviceRecordArr[length13] = new DeviceRecord();
                                codedInputByteBufferNano.readMessage(deviceRecordArr[length13]);
                                codedInputByteBufferNano.readTag();
                                length13++;
                            }
                            deviceRecordArr[length13] = new DeviceRecord();
                            codedInputByteBufferNano.readMessage(deviceRecordArr[length13]);
                            this.value = deviceRecordArr;
                        }
                    } else {
                        return this;
                    }
                }
        }
    }

    /**
     * Writes field 1 under the same tests computeSerializedSize applies, then writes the base
     * class's part. Each non-null array element becomes its own field-1 entry in array order, so
     * reading the bytes back with mergeFrom appends the elements in that order.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        int kind = this.kind;
        // Index for the array branches, as in computeSerializedSize; only one branch runs per
        // call.
        int i = 0;
        switch (kind) {
            // Unknown kinds write the string form, matching the sizing and constructor defaults.
            default:
            case 0:
                // An empty string writes nothing. Reading such output gives back "", because
                // mergeFrom leaves the constructor's value when no field 1 arrives.
                if (!((String) this.value).equals("")) {
                    codedOutputByteBufferNano.writeString(1, (String) this.value);
                    break;
                }
                break;
            case 1:
                if (this.value != null && ((PhotoRecord[]) this.value).length > 0) {
                    while (true) {
                        PhotoRecord[] photoRecordArr = (PhotoRecord[]) this.value;
                        if (i >= photoRecordArr.length) {
                            break;
                        } else {
                            PhotoRecord photoRecord = photoRecordArr[i];
                            // Skipping null here mirrors the sizing loop, so the bytes written
                            // equal the size computed.
                            if (photoRecord != null) {
                                codedOutputByteBufferNano.writeMessage(1, photoRecord);
                            }
                            i++;
                        }
                    }
                }
                break;
            case 2:
                if (this.value != null && ((Envelope[]) this.value).length > 0) {
                    while (true) {
                        Envelope[] envelopeArr = (Envelope[]) this.value;
                        if (i >= envelopeArr.length) {
                            break;
                        } else {
                            Envelope envelope = envelopeArr[i];
                            if (envelope != null) {
                                // writeMessage emits tag 10, then the element's size as a varint
                                // from its getCachedSize (computed there if not yet known), then
                                // its body.
                                codedOutputByteBufferNano.writeMessage(1, envelope);
                            }
                            i++;
                        }
                    }
                }
                break;
            case 3:
                if (this.value != null && ((BannerRecord[]) this.value).length > 0) {
                    while (true) {
                        BannerRecord[] bannerRecordArr = (BannerRecord[]) this.value;
                        if (i >= bannerRecordArr.length) {
                            break;
                        } else {
                            BannerRecord bannerRecord = bannerRecordArr[i];
                            if (bannerRecord != null) {
                                codedOutputByteBufferNano.writeMessage(1, bannerRecord);
                            }
                            i++;
                        }
                    }
                }
                break;
            case 4:
                if (this.value != null && ((TypedValue[]) this.value).length > 0) {
                    while (true) {
                        TypedValue[] typedValueArr = (TypedValue[]) this.value;
                        if (i >= typedValueArr.length) {
                            break;
                        } else {
                            TypedValue typedValue = typedValueArr[i];
                            if (typedValue != null) {
                                // A zero-size element is still written as tag 10 and a zero
                                // length, matching the 2 bytes the sizing loop counts for it.
                                codedOutputByteBufferNano.writeMessage(1, typedValue);
                            }
                            i++;
                        }
                    }
                }
                break;
            case 5:
                if (this.value != null && ((KeyRecord[]) this.value).length > 0) {
                    while (true) {
                        KeyRecord[] keyRecordArr = (KeyRecord[]) this.value;
                        if (i >= keyRecordArr.length) {
                            break;
                        } else {
                            KeyRecord keyRecord = keyRecordArr[i];
                            if (keyRecord != null) {
                                codedOutputByteBufferNano.writeMessage(1, keyRecord);
                            }
                            i++;
                        }
                    }
                }
                break;
            case 6:
                if (this.value != null && ((ResourceRecord[]) this.value).length > 0) {
                    while (true) {
                        ResourceRecord[] resourceRecordArr = (ResourceRecord[]) this.value;
                        if (i >= resourceRecordArr.length) {
                            break;
                        } else {
                            ResourceRecord resourceRecord = resourceRecordArr[i];
                            if (resourceRecord != null) {
                                codedOutputByteBufferNano.writeMessage(1, resourceRecord);
                            }
                            i++;
                        }
                    }
                }
                break;
            case 7:
                if (this.value != null && ((ClipRecord[]) this.value).length > 0) {
                    while (true) {
                        ClipRecord[] clipRecordArr = (ClipRecord[]) this.value;
                        if (i >= clipRecordArr.length) {
                            break;
                        } else {
                            ClipRecord clipRecord = clipRecordArr[i];
                            if (clipRecord != null) {
                                codedOutputByteBufferNano.writeMessage(1, clipRecord);
                            }
                            i++;
                        }
                    }
                }
                break;
            case 8:
                if (this.value != null && ((VariantMessage3[]) this.value).length > 0) {
                    while (true) {
                        VariantMessage3[] variantMessage3Arr = (VariantMessage3[]) this.value;
                        if (i >= variantMessage3Arr.length) {
                            break;
                        } else {
                            VariantMessage3 variantMessage3 = variantMessage3Arr[i];
                            if (variantMessage3 != null) {
                                codedOutputByteBufferNano.writeMessage(1, variantMessage3);
                            }
                            i++;
                        }
                    }
                }
                break;
            case 9:
                if (this.value != null && ((Token[]) this.value).length > 0) {
                    while (true) {
                        Token[] tokenArr = (Token[]) this.value;
                        if (i >= tokenArr.length) {
                            break;
                        } else {
                            Token token = tokenArr[i];
                            if (token != null) {
                                codedOutputByteBufferNano.writeMessage(1, token);
                            }
                            i++;
                        }
                    }
                }
                break;
            case 10:
                if (this.value != null && ((QuoteRecord[]) this.value).length > 0) {
                    while (true) {
                        QuoteRecord[] quoteRecordArr = (QuoteRecord[]) this.value;
                        if (i >= quoteRecordArr.length) {
                            break;
                        } else {
                            QuoteRecord quoteRecord = quoteRecordArr[i];
                            if (quoteRecord != null) {
                                codedOutputByteBufferNano.writeMessage(1, quoteRecord);
                            }
                            i++;
                        }
                    }
                }
                break;
            case 11:
                if (this.value != null && ((Measurement[]) this.value).length > 0) {
                    while (true) {
                        Measurement[] measurementArr = (Measurement[]) this.value;
                        if (i >= measurementArr.length) {
                            break;
                        } else {
                            Measurement measurement = measurementArr[i];
                            if (measurement != null) {
                                codedOutputByteBufferNano.writeMessage(1, measurement);
                            }
                            i++;
                        }
                    }
                }
                break;
            case 12:
                if (this.value != null) {
                    // A non-null NumericRecord is written even when all its fields are default,
                    // appearing as a field-1 entry of zero length.
                    codedOutputByteBufferNano.writeMessage(1, (NumericRecord) this.value);
                    break;
                }
                break;
            case 13:
                if (this.value != null && ((ClientInfo[]) this.value).length > 0) {
                    while (true) {
                        ClientInfo[] clientInfoArr = (ClientInfo[]) this.value;
                        if (i >= clientInfoArr.length) {
                            break;
                        } else {
                            ClientInfo clientInfo = clientInfoArr[i];
                            if (clientInfo != null) {
                                codedOutputByteBufferNano.writeMessage(1, clientInfo);
                            }
                            i++;
                        }
                    }
                }
                break;
            case 14:
                if (this.value != null && ((DeviceRecord[]) this.value).length > 0) {
                    while (true) {
                        DeviceRecord[] deviceRecordArr = (DeviceRecord[]) this.value;
                        if (i >= deviceRecordArr.length) {
                            break;
                        } else {
                            DeviceRecord deviceRecord = deviceRecordArr[i];
                            if (deviceRecord != null) {
                                codedOutputByteBufferNano.writeMessage(1, deviceRecord);
                            }
                            i++;
                        }
                    }
                }
                break;
        }
        // Runs after the switch, so any base-class output follows field 1 in the stream.
        super.writeTo(codedOutputByteBufferNano);
    }
}
