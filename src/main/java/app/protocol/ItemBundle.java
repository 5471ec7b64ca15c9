/*
 * A protobuf nano message holding a repeated Fragment2 message field (field 1) and a string label
 * (field 2). The variant passed to the constructor selects a branch in each method, but every
 * branch runs the same steps, so the encoding does not depend on it. mergeFrom appends incoming
 * fragments to the existing array and overwrites the label. computeSerializedSize and writeTo both
 * skip null fragment slots and an empty label, so the predicted size matches the bytes written.
 * Checked exceptions from the stream are rethrown unchanged through sneakyThrow.
 */
package app.protocol;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ItemBundle extends MessageNano {
   /**
    * Fixed at construction and only read by the switches below.
    */
   public final int variant;
   public String label;
   public Fragment2[] items;

   /**
    * Both paths leave items as an empty Fragment2 array and label as an empty string, so neither
    * is null after construction. The branch for variants other than 1 only assigns the same values
    * again.
    */
   public ItemBundle(int variant) {
      this.items = Fragment2.emptyArray();
      this.label = "";
      this.variant = variant;
      if(variant != 1) {
         this.items = Fragment2.emptyArray();
         this.label = "";
         this.cachedSize = -1;
         return;
      }
      this.cachedSize = -1;
   }

   /**
    * Sums one length-delimited entry per non-null fragment, plus the label when it is not empty.
    * For example, two fragments of 3 bytes each give 2*(1+1+3) = 10 bytes, and a label of "x" adds
    * 3 more.
    */
   @Override
   public int computeSerializedSize() {
      switch(this.variant) {
      case 0:
         int size = super.computeSerializedSize();
         Fragment2[] fragments = this.items;
         int result = size;
         // A null or empty array contributes nothing, leaving result at the base size.
         if(fragments != null) {
            result = size;
            if(fragments.length > 0) {
               int index = 0;

               while(true) {
                  // result is reset to the running size before each exit test, so when the loop
                  // breaks it holds the total for all fragments counted.
                  result = size;
                  if(index >= this.items.length) {
                     break;
                  }

                  Fragment2 fragment = this.items[index];
                  result = size;
                  if(fragment != null) {
                     result = size + CodedOutputByteBufferNano.computeMessageSize(1, fragment);
                  }

                  ++index;
                  size = result;
               }
            }
         }

         size = result;
         if(!this.label.equals("")) {
            size = result + CodedOutputByteBufferNano.computeStringSize(2, this.label);
         }

         return size;
      default:
         int baseSize = super.computeSerializedSize();
         Fragment2[] otherFragments = this.items;
         int total = baseSize;
         if(otherFragments != null) {
            total = baseSize;
            if(otherFragments.length > 0) {
               int index = 0;

               while(true) {
                  total = baseSize;
                  if(index >= this.items.length) {
                     break;
                  }

                  Fragment2 fragment = this.items[index];
                  total = baseSize;
                  if(fragment != null) {
                     total = baseSize + CodedOutputByteBufferNano.computeMessageSize(1, fragment);
                  }

                  ++index;
                  baseSize = total;
               }
            }
         }

         baseSize = total;
         if(!this.label.equals("")) {
            baseSize = total + CodedOutputByteBufferNano.computeStringSize(2, this.label);
         }

         return baseSize;
      }
   }

   /**
    * Reads tags until the input ends. A checked IOException from the stream escapes unchanged
    * through sneakyThrow, even though this override declares none.
    */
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
                  // getRepeatedFieldArrayLength counts how many consecutive field-1 entries
                  // follow, starting with this one, and leaves the stream where it was. This lets
                  // the array grow once per run instead of once per entry.
                  int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                  Fragment2[] merged;
                  int index;
                  if(this.items == null) {
                     index = 0;
                  } else {
                     index = this.items.length;
                  }

                  // New fragments are appended after the existing ones. With 2 already held and a
                  // run of 3, the new array has 5 slots: the first 2 are copied, and slots 2 to 4
                  // are read from the stream.
                  Fragment2[] created = new Fragment2[index + arrayLength];
                  merged = created;
                  if(index != 0) {
                     System.arraycopy(this.items, 0, created, 0, index);
                     merged = created;
                  }

                  while(index < merged.length - 1) {
                     merged[index] = new Fragment2();
                     input.readMessage(merged[index]);
                     // Consumes the repeated tag in front of the next fragment of the run. It is
                     // not read after the last fragment, so the outer loop reads the following tag
                     // itself.
                     input.readTag();
                     ++index;
                  }

                  merged[index] = new Fragment2();
                  input.readMessage(merged[index]);
                  this.items = merged;
                  break;
               case 18:
                  // A later label occurrence replaces the earlier one.
                  this.label = input.readString();
                  break;
               default:
                  if(!WireFormatNano.parseUnknownField(input, tag)) {
                     return this;
                  }
               }
            }
         // This branch repeats case 0 step for step.
         default:
            while(true) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  return this;
               case 10:
                  int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                  Fragment2[] merged;
                  int index;
                  if(this.items == null) {
                     index = 0;
                  } else {
                     index = this.items.length;
                  }

                  Fragment2[] created = new Fragment2[index + arrayLength];
                  merged = created;
                  if(index != 0) {
                     System.arraycopy(this.items, 0, created, 0, index);
                     merged = created;
                  }

                  while(index < merged.length - 1) {
                     merged[index] = new Fragment2();
                     input.readMessage(merged[index]);
                     input.readTag();
                     ++index;
                  }

                  merged[index] = new Fragment2();
                  input.readMessage(merged[index]);
                  this.items = merged;
                  break;
               case 18:
                  this.label = input.readString();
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
    * Writes each non-null fragment as field 1 in array order, then a non-empty label as field 2,
    * then the base class's data. These skips must match computeSerializedSize.
    */
   @Override
   public void writeTo(CodedOutputByteBufferNano output) {
      try {
         switch(this.variant) {
         case 0:
            if(this.items != null && this.items.length > 0) {
               for(int index = 0; index < this.items.length; ++index) {
                  Fragment2 fragment = this.items[index];
                  if(fragment != null) {
                     output.writeMessage(1, fragment);
                  }
               }
            }

            if(!this.label.equals("")) {
               output.writeString(2, this.label);
            }

            super.writeTo(output);
            return;
         default:
            if(this.items != null && this.items.length > 0) {
               for(int index = 0; index < this.items.length; ++index) {
                  Fragment2 fragment = this.items[index];
                  if(fragment != null) {
                     output.writeMessage(1, fragment);
                  }
               }
            }

            if(!this.label.equals("")) {
               output.writeString(2, this.label);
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
      // The unchecked cast is erased at runtime, so the original Throwable is thrown as is. The
      // RuntimeException return type only lets callers write throw for flow analysis.
      throw (T) thrown;
   }
}
