/*
 * A top-level protobuf nano message that combines scalar metadata in fields 1 to 10 with optional
 * nested messages in fields 16 to 31. computeSerializedSize and writeTo go through the fields in
 * the same ascending field-number order and apply the same skip tests, so the size one predicts
 * matches the bytes the other writes. Because of that, a change to one must be made to the other.
 * mergeFrom reads tags until the input ends, overwrites scalars, merges nested messages into any
 * instance already present, and skips unknown tags. Scalars left at their default (empty string or
 * zero) and null message fields are never written, so they read back as defaults.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import app.wire.ClientInfo;

import java.io.IOException;

public final class Envelope extends MessageNano {
   /**
    * Fields are declared out of field-number order. The numbers they use on the wire come from the
    * switch in mergeFrom and the calls in writeTo, not from this order.
    */
   public ValueList location = null;
   public Notification notification = null;
   /**
    * level, type, status and category hold enum-like codes. mergeFrom accepts only the ranges it
    * checks, but direct assignment is not range-checked, and any nonzero value is written.
    */
   public int level = 0;
   public ClientInfo clientInfo = null;
   public String language = "";
   public String title = "";
   public EmptyMessage heartbeat = null;
   /**
    * timestamp is sent as an unsigned 64-bit varint (field 5), so a negative long takes the full
    * ten bytes on the wire.
    */
   public long timestamp = 0L;
   public ItemBundle extras = null;
   public History history = null;
   public Config config = null;
   public DeviceSettings account = null;
   public PayloadWrapper payloadWrapper = null;
   public String userAgent = "";
   public NamedValue device = null;
   public ModeMessage payment = null;
   public ItemGroup session = null;
   public String country = "";
   public Header header = null;
   public ItemBundle items = null;
   public Feedback feedback = null;
   public int type = 0;
   public int status = 0;
   public int category = 0;
   public String appVersion = "";
   public RequestInfo settings = null;

   /**
    * A cachedSize of -1 marks the serialized size as not yet computed.
    */
   public Envelope() {
      this.cachedSize = -1;
   }

   /**
    * Adds the encoded size of every field that writeTo would emit, using identical tests. For
    * example, a title of "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
    */
   @Override
   public int computeSerializedSize() {
      int size;
      // Starts from the base class's contribution, which writeTo matches by calling super.writeTo
      // last.
      size = super.computeSerializedSize();
      if(!this.title.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
      }

      if(this.type != 0) {
         size += CodedOutputByteBufferNano.computeInt32Size(2, this.type);
      }

      if(this.status != 0) {
         size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
      }

      if(this.level != 0) {
         size += CodedOutputByteBufferNano.computeInt32Size(4, this.level);
      }

      if(this.timestamp != 0L) {
         size += CodedOutputByteBufferNano.computeUInt64Size(5, this.timestamp);
      }

      if(this.category != 0) {
         size += CodedOutputByteBufferNano.computeInt32Size(6, this.category);
      }

      if(!this.language.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(7, this.language);
      }

      if(!this.country.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(8, this.country);
      }

      if(!this.userAgent.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(9, this.userAgent);
      }

      if(!this.appVersion.equals("")) {
         size += CodedOutputByteBufferNano.computeStringSize(10, this.appVersion);
      }

      // Message fields from 16 on take two-byte tags, because field numbers above 15 no longer fit
      // in a one-byte tag varint.
      if(this.header != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(16, this.header);
      }

      if(this.clientInfo != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(17, this.clientInfo);
      }

      if(this.account != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(18, this.account);
      }

      if(this.device != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(19, this.device);
      }

      if(this.location != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(20, this.location);
      }

      // An empty heartbeat is still counted when non-null: its two-byte tag for field 21 plus a
      // zero length byte make three bytes, so the reader can see that it was set.
      if(this.heartbeat != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(21, this.heartbeat);
      }

      if(this.items != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(22, this.items);
      }

      if(this.config != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(23, this.config);
      }

      if(this.feedback != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(24, this.feedback);
      }

      if(this.payment != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(25, this.payment);
      }

      if(this.settings != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(26, this.settings);
      }

      if(this.extras != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(27, this.extras);
      }

      if(this.notification != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(28, this.notification);
      }

      if(this.history != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(29, this.history);
      }

      if(this.payloadWrapper != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(30, this.payloadWrapper);
      }

      if(this.session != null) {
         size += CodedOutputByteBufferNano.computeMessageSize(31, this.session);
      }

      return size;
   }

   /**
    * Each case value is the wire tag, which is the field number shifted left three bits plus the
    * wire type. So 10 is field 1 length-delimited (1*8+2), 16 is field 2 varint, and 130 is field
    * 16 length-delimited (16*8+2).
    */
   @Override
   public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         switch(tag) {
         // readTag returns 0 once the input is exhausted, so the merged message is returned.
         case 0:
            return this;
         case 10:
            // A repeated occurrence of a scalar field overwrites the earlier value, so the last
            // one on the wire wins.
            this.title = input.readString();
            break;
         case 16: {
            int value = input.readInt32();
            // only known enum values are accepted
            if(value == 0 || value == 1 || value == 2) {
               this.type = value;
            }
            break;
         }
         case 24: {
            int value = input.readInt32();
            // Same filter as type: a value outside 0 to 2 is still consumed from the stream but
            // dropped, so status keeps its previous value instead of storing the unknown number.
            if(value == 0 || value == 1 || value == 2) {
               this.status = value;
            }
            break;
         }
         case 32: {
            int value = input.readInt32();
            // level accepts 0 through 18. For example, 19 is discarded, and level keeps whatever
            // it held before this tag.
            if(value >= 0 && value <= 18) {
               this.level = value;
            }
            break;
         }
         case 40:
            this.timestamp = input.readUInt64();
            break;
         case 48: {
            int value = input.readInt32();
            // category accepts 0 through 8 under the same rule.
            if(value >= 0 && value <= 8) {
               this.category = value;
            }
            break;
         }
         case 58:
            this.language = input.readString();
            break;
         case 66:
            this.country = input.readString();
            break;
         case 74:
            this.userAgent = input.readString();
            break;
         case 82:
            this.appVersion = input.readString();
            break;
         // Nested messages are created only when absent. When the same field appears again,
         // readMessage merges into the existing instance instead of replacing it.
         case 130:
            if(this.header == null) {
               this.header = new Header();
            }
            input.readMessage(this.header);
            break;
         case 138:
            if(this.clientInfo == null) {
               this.clientInfo = new ClientInfo();
            }
            input.readMessage(this.clientInfo);
            break;
         case 146:
            if(this.account == null) {
               this.account = new DeviceSettings();
            }
            input.readMessage(this.account);
            break;
         case 154:
            if(this.device == null) {
               this.device = new NamedValue(1);
            }
            input.readMessage(this.device);
            break;
         case 162:
            if(this.location == null) {
               this.location = new ValueList(0);
            }
            input.readMessage(this.location);
            break;
         case 170:
            if(this.heartbeat == null) {
               this.heartbeat = new EmptyMessage();
            }
            input.readMessage(this.heartbeat);
            break;
         case 178:
            if(this.items == null) {
               // Some nested types take a constructor argument, and the same type can receive
               // different ones. ItemBundle gets 0 for items here and 1 for extras, which selects
               // the branch its methods switch on.
               this.items = new ItemBundle(0);
            }
            input.readMessage(this.items);
            break;
         case 186:
            if(this.config == null) {
               this.config = new Config();
            }
            input.readMessage(this.config);
            break;
         case 194:
            if(this.feedback == null) {
               this.feedback = new Feedback();
            }
            input.readMessage(this.feedback);
            break;
         case 202:
            if(this.payment == null) {
               this.payment = new ModeMessage();
            }
            input.readMessage(this.payment);
            break;
         case 210:
            if(this.settings == null) {
               this.settings = new RequestInfo();
            }
            input.readMessage(this.settings);
            break;
         case 218:
            if(this.extras == null) {
               this.extras = new ItemBundle(1);
            }
            input.readMessage(this.extras);
            break;
         case 226:
            if(this.notification == null) {
               this.notification = new Notification();
            }
            input.readMessage(this.notification);
            break;
         case 234:
            if(this.history == null) {
               this.history = new History(0);
            }
            input.readMessage(this.history);
            break;
         case 242:
            if(this.payloadWrapper == null) {
               this.payloadWrapper = new PayloadWrapper(0);
            }
            input.readMessage(this.payloadWrapper);
            break;
         case 250:
            if(this.session == null) {
               this.session = new ItemGroup(1);
            }
            input.readMessage(this.session);
            break;
         // Unrecognised tags are skipped. parseUnknownField returns false on an end-group tag,
         // which ends this message.
         default:
            if(!WireFormatNano.parseUnknownField(input, tag)) {
               return this;
            }
         }
      }
   }

   /**
    * Emits fields in ascending field-number order with exactly the same skip tests as
    * computeSerializedSize. The size computed there must equal what this writes, so the two
    * methods must change together.
    */
   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if(!this.title.equals("")) {
         output.writeString(1, this.title);
      }

      if(this.type != 0) {
         output.writeInt32(2, this.type);
      }

      if(this.status != 0) {
         output.writeInt32(3, this.status);
      }

      if(this.level != 0) {
         output.writeInt32(4, this.level);
      }

      if(this.timestamp != 0L) {
         output.writeUInt64(5, this.timestamp);
      }

      if(this.category != 0) {
         output.writeInt32(6, this.category);
      }

      if(!this.language.equals("")) {
         output.writeString(7, this.language);
      }

      if(!this.country.equals("")) {
         output.writeString(8, this.country);
      }

      if(!this.userAgent.equals("")) {
         output.writeString(9, this.userAgent);
      }

      if(!this.appVersion.equals("")) {
         output.writeString(10, this.appVersion);
      }

      if(this.header != null) {
         output.writeMessage(16, this.header);
      }

      if(this.clientInfo != null) {
         output.writeMessage(17, this.clientInfo);
      }

      if(this.account != null) {
         output.writeMessage(18, this.account);
      }

      if(this.device != null) {
         output.writeMessage(19, this.device);
      }

      if(this.location != null) {
         output.writeMessage(20, this.location);
      }

      if(this.heartbeat != null) {
         output.writeMessage(21, this.heartbeat);
      }

      if(this.items != null) {
         output.writeMessage(22, this.items);
      }

      if(this.config != null) {
         output.writeMessage(23, this.config);
      }

      if(this.feedback != null) {
         output.writeMessage(24, this.feedback);
      }

      if(this.payment != null) {
         output.writeMessage(25, this.payment);
      }

      if(this.settings != null) {
         output.writeMessage(26, this.settings);
      }

      if(this.extras != null) {
         output.writeMessage(27, this.extras);
      }

      if(this.notification != null) {
         output.writeMessage(28, this.notification);
      }

      if(this.history != null) {
         output.writeMessage(29, this.history);
      }

      if(this.payloadWrapper != null) {
         output.writeMessage(30, this.payloadWrapper);
      }

      if(this.session != null) {
         output.writeMessage(31, this.session);
      }

      // The base class writes last, after all known fields.
      super.writeTo(output);
   }
}
