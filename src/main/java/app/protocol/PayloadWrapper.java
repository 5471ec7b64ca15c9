/*
 * A protobuf nano message whose single payload field changes shape with the constructor's variant.
 * Variant 0 stores an Entry array written as repeated field 1, and any other variant stores a
 * string written as field 2. Every method switches on the variant and casts payload to match, so
 * payload must hold the matching type. Each branch of mergeFrom recognises only its own field and
 * skips the other's tag as unknown.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class PayloadWrapper extends MessageNano {
   // 0: payload holds repeated Entry messages (field 1); any other value: payload is a string (field 2)
   public final int variant;
   /**
    * Declared as Object so one field can hold either shape. Assigning the wrong type makes the
    * casts below throw ClassCastException, and a null string payload fails at equals in the
    * non-zero variants.
    */
   public Object payload;

   public PayloadWrapper(int variant) {
      this.payload = "";
      this.variant = variant;
      // Only variant 0 starts with an empty Entry array. Every other variant keeps the
      // empty-string payload.
      if(variant == 0) {
         this.payload = Entry.emptyArray();
         this.cachedSize = -1;
         return;
      }
      this.cachedSize = -1;
   }

   /**
    * Variant 0 sums the size of each non-null entry as field 1; for example, three entries of 4
    * bytes each give 3*(1+1+4) = 18. Other variants add the string's size only when it is not
    * empty.
    */
   @Override
   public int computeSerializedSize() {
      switch(this.variant) {
      case 0:
         int size = super.computeSerializedSize();
         Entry[] entries = (Entry[])this.payload;
         int result = size;
         if(entries != null) {
            result = size;
            if(entries.length > 0) {
               int index = 0;

               while(true) {
                  result = size;
                  if(index >= ((Entry[])this.payload).length) {
                     break;
                  }

                  Entry entry = ((Entry[])this.payload)[index];
                  result = size;
                  if(entry != null) {
                     result = size + CodedOutputByteBufferNano.computeMessageSize(1, entry);
                  }

                  ++index;
                  size = result;
               }
            }
         }

         return result;
      default:
         int stringSize = super.computeSerializedSize();
         if(!((String)this.payload).equals("")) {
            stringSize += CodedOutputByteBufferNano.computeStringSize(2, (String)this.payload);
         }

         return stringSize;
      }
   }

   @Override
   public MessageNano mergeFrom(CodedInputByteBufferNano input) {
      try {
         switch(this.variant) {
         case 0:
            while(true) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  return this;
               case 10:
                  // Counts the run of consecutive field-1 entries while leaving the stream
                  // position unchanged, so the merged array is sized once. Entries are appended
                  // after any already held, and a null array counts as empty.
                  int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                  Entry[] current = (Entry[])this.payload;
                  int index;
                  if(current == null) {
                     index = 0;
                  } else {
                     index = current.length;
                  }

                  Entry[] merged = new Entry[index + arrayLength];
                  if(index != 0) {
                     System.arraycopy(current, 0, merged, 0, index);
                  }

                  while(index < merged.length - 1) {
                     merged[index] = new Entry();
                     input.readMessage(merged[index]);
                     // Consumes the tag of the next entry in the run. After the last entry, the
                     // outer loop reads the following tag.
                     input.readTag();
                     ++index;
                  }

                  merged[index] = new Entry();
                  input.readMessage(merged[index]);
                  this.payload = merged;
                  break;
               default:
                  if(!WireFormatNano.parseUnknownField(input, tag)) {
                     return this;
                  }
               }
            }
         default:
            while(true) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  return this;
               // The last string occurrence on the wire replaces any earlier value.
               case 18:
                  this.payload = input.readString();
                  break;
               default:
                  if(!WireFormatNano.parseUnknownField(input, tag)) {
                     return this;
                  }
               }
            }
         }
      } catch(Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Writes the same fields that computeSerializedSize counts, in the same order and with the same
    * skips, then the base class's data.
    */
   @Override
   public void writeTo(CodedOutputByteBufferNano output) {
      try {
         switch(this.variant) {
         case 0:
            Entry[] entries = (Entry[])this.payload;
            if(entries != null && entries.length > 0) {
               for(int index = 0; index < ((Entry[])this.payload).length; ++index) {
                  Entry entry = ((Entry[])this.payload)[index];
                  if(entry != null) {
                     output.writeMessage(1, entry);
                  }
               }
            }

            super.writeTo(output);
            return;
         default:
            if(!((String)this.payload).equals("")) {
               output.writeString(2, (String)this.payload);
            }

            super.writeTo(output);
         }
      } catch(Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as IOException) without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
