/*
 * Protobuf-nano message with one int32 field, number 1, whose parsing depends on the mode fixed at
 * construction. Mode 0 keeps a read value only if it is 0 to 5; any other mode stores whatever is
 * read. Both modes write and size the field only when it is non-zero, so 0 is omitted from output.
 */
package live.proto;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ModeMessage extends MessageNano {
	
	// fields
	public final int mode;
	public int value = 0;
	
	
	public ModeMessage(int mode) {
		this.mode = mode;
		switch (mode) {
			default:
				this.value = 0;
				// -1 marks the serialized size as not yet computed.
				this.cachedSize = -1;
				break;
				
			case 1:
				this.cachedSize = -1;
				break;
		}
	}
	
	
	@Override
	public int computeSerializedSize() {
		switch (mode) {
			case 0: {
				int size = super.computeSerializedSize();
				return (value != 0)? (size + CodedOutputByteBufferNano.computeInt32Size(1, value)) : size;
			}
			
			default: {
				int size = super.computeSerializedSize();
				return (value != 0)? (size + CodedOutputByteBufferNano.computeInt32Size(1, value)) : size;
			}
		}
	}
	
	@Override
	public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
		switch (mode) {
			case 0:
				while (true) {
					int tag = input.readTag();
					// readTag returns 0 at end of input.
					if (tag == 0) {
						return this;
					}
					// Tag 8 is field 1 with varint wire type: (1 << 3) | 0.
					if (tag == 8) {
						int next = input.readInt32();
						// An out-of-range value such as 7 is read and dropped, leaving the
						// previous value in place.
						if (next == 0 || next == 1 || next == 2 || next == 3 || next == 4 || next == 5) {
							value = next;
						}
						
					} else if (! WireFormatNano.parseUnknownField(input, tag)) {
						// parseUnknownField returns false on an end-group tag, which ends this
						// message.
						return this;
					}
				}
				
			default:
				while (true) {
					int tag = input.readTag();
					if (tag == 0) {
						return this;
					}
					if (tag == 8) {
						value = input.readInt32();
						
					} else if (! WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
				}
		}
	}
	
	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		switch (mode) {
			case 0:
				if (value != 0) {
					output.writeInt32(1, value);
				}
				super.writeTo(output);
				break;
				
			default:
				if (value != 0) {
					output.writeInt32(1, value);
				}
				super.writeTo(output);
				break;
		}
	}
	
}
