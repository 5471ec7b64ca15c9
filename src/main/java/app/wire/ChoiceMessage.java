/*
 * Holds one repeated, length-delimited protobuf field (field number 1) for the nano runtime, with
 * the element class fixed for each instance by the kind passed to the constructor. The constructor
 * puts an empty array of the matching class in items. computeSerializedSize, mergeFrom and writeTo
 * each switch on the same kind and cast items to that array class, so items must hold an array of
 * that class or be null. Parsing appends decoded elements after any already present by building a
 * larger array. The size pass and the write pass skip the same null entries, so the computed
 * length matches the bytes written.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holds a single repeated message field (field number 1) whose element type is chosen by {@code kind}.
 */
public final class ChoiceMessage extends MessageNano {
   /**
    * Selects the element class in every switch of this class. Because it is final, the array class
    * the constructor chose stays valid for the later casts. Values 0 to 9 have their own case in
    * every method, and every method treats any other value, 10 included, as Link.
    */
   public final int kind;
   /**
    * Typed as Object so one field can carry any of the element array classes. Every method casts
    * it to the class chosen by kind, so assigning an array of another class makes the next size,
    * merge or write throw ClassCastException. A null value is read as an empty list by all three
    * methods.
    */
   public Object items;

   /**
    * Starts with an empty list of the element type chosen by kind. Kinds 1 to 10 map to the cases
    * below. Kind 0 gets UiNode elements. Any value outside 0 to 10 falls to the default and gets
    * Link elements, as kind 10 does.
    * Apart from kinds 0, 3, 10 and the default, the empty array is one shared instance per element
    * type. mergeFrom never writes into it and puts a new array in items instead.
    */
   public ChoiceMessage(int kind) {
      this.kind = kind;
      // Where a shared array is created lazily, the second null test inside
      // InternalNano.LAZY_INIT_LOCK keeps a thread that waited on the lock from replacing an array
      // that another thread created meanwhile.
      switch (kind) {
         case 1:
            if (SettingsRecord.emptyArray == null) {
               synchronized (InternalNano.LAZY_INIT_LOCK) {
                  if (SettingsRecord.emptyArray == null) {
                     SettingsRecord.emptyArray = new SettingsRecord[0];
                  }
               }
            }

            this.items = SettingsRecord.emptyArray;
            // A cachedSize of -1 marks the size as not yet computed, so the nano runtime's
            // getSerializedSize runs computeSerializedSize before relying on it.
            this.cachedSize = -1;
            return;
         case 2:
            if (Notice.emptyArray == null) {
               synchronized (InternalNano.LAZY_INIT_LOCK) {
                  if (Notice.emptyArray == null) {
                     Notice.emptyArray = new Notice[0];
                  }
               }
            }

            this.items = Notice.emptyArray;
            this.cachedSize = -1;
            return;
         case 3:
            // Detail, like Link and UiNode below, supplies its empty array through a static method
            // instead of a field tested here, so whether the array is shared is decided inside
            // that method.
            this.items = Detail.emptyArray();
            this.cachedSize = -1;
            return;
         case 4:
            if (LogEntry.emptyArray == null) {
               synchronized (InternalNano.LAZY_INIT_LOCK) {
                  if (LogEntry.emptyArray == null) {
                     LogEntry.emptyArray = new LogEntry[0];
                  }
               }
            }

            this.items = LogEntry.emptyArray;
            this.cachedSize = -1;
            return;
         case 5:
            // For this kind the lazily created empty array lives in a field named cachedInstances.
            // It is created under the same lock and double null test as the other element classes.
            if (MultiStringMessage.cachedInstances == null) {
               synchronized (InternalNano.LAZY_INIT_LOCK) {
                  if (MultiStringMessage.cachedInstances == null) {
                     MultiStringMessage.cachedInstances = new MultiStringMessage[0];
                  }
               }
            }

            this.items = MultiStringMessage.cachedInstances;
            this.cachedSize = -1;
            return;
         case 6:
            if (UnitMessage.emptyArray == null) {
               synchronized (InternalNano.LAZY_INIT_LOCK) {
                  if (UnitMessage.emptyArray == null) {
                     UnitMessage.emptyArray = new UnitMessage[0];
                  }
               }
            }

            this.items = UnitMessage.emptyArray;
            this.cachedSize = -1;
            return;
         case 7:
            if (TypedValue.emptyArray == null) {
               synchronized (InternalNano.LAZY_INIT_LOCK) {
                  if (TypedValue.emptyArray == null) {
                     TypedValue.emptyArray = new TypedValue[0];
                  }
               }
            }

            this.items = TypedValue.emptyArray;
            this.cachedSize = -1;
            return;
         case 8:
            if (GroupMessage.emptyArray == null) {
               synchronized (InternalNano.LAZY_INIT_LOCK) {
                  if (GroupMessage.emptyArray == null) {
                     GroupMessage.emptyArray = new GroupMessage[0];
                  }
               }
            }

            this.items = GroupMessage.emptyArray;
            this.cachedSize = -1;
            return;
         case 9:
            if (UpdateMessage.emptyArray == null) {
               synchronized (InternalNano.LAZY_INIT_LOCK) {
                  if (UpdateMessage.emptyArray == null) {
                     UpdateMessage.emptyArray = new UpdateMessage[0];
                  }
               }
            }

            this.items = UpdateMessage.emptyArray;
            this.cachedSize = -1;
            return;
         case 10:
         default:
            this.items = Link.emptyArray();
            this.cachedSize = -1;
            return;
         // Kind 0, which the other methods treat as UiNode.
         case 0:
            this.items = UiNode.emptyArray();
            this.cachedSize = -1;
      }
   }

   /**
    * Sums the encoded length of field 1 over the non-null elements of the array class chosen by
    * kind, starting from the base class size, which is zero for a plain MessageNano.
    */
   @Override
   public int computeSerializedSize() {
      switch (this.kind) {
         case 0: {
            int size = super.computeSerializedSize();
            // A null or empty array adds nothing, so a message with no elements encodes to zero
            // bytes.
            if (this.items != null && ((UiNode[]) this.items).length > 0) {
               for (int i = 0; i < ((UiNode[]) this.items).length; ++i) {
                  UiNode item = ((UiNode[]) this.items)[i];
                  // Null entries are skipped exactly as writeTo skips them. If the two rules
                  // differed, a length prefix computed from this size in an enclosing message
                  // would not match the bytes written.
                  if (item != null) {
                     // computeMessageSize(1, item) counts the one-byte tag, the varint length
                     // prefix and the element's own size. For example, elements of 5 and 200 bytes
                     // give (1+1+5) + (1+2+200) = 210, because 200 is at least 128 and needs a
                     // two-byte varint.
                     size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                  }
               }
            }
            return size;
         }
         case 1: {
            int size = super.computeSerializedSize();
            if (this.items != null && ((SettingsRecord[]) this.items).length > 0) {
               for (int i = 0; i < ((SettingsRecord[]) this.items).length; ++i) {
                  SettingsRecord item = ((SettingsRecord[]) this.items)[i];
                  if (item != null) {
                     size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                  }
               }
            }
            return size;
         }
         case 2: {
            int size = super.computeSerializedSize();
            if (this.items != null && ((Notice[]) this.items).length > 0) {
               for (int i = 0; i < ((Notice[]) this.items).length; ++i) {
                  Notice item = ((Notice[]) this.items)[i];
                  if (item != null) {
                     size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                  }
               }
            }
            return size;
         }
         case 3: {
            int size = super.computeSerializedSize();
            if (this.items != null && ((Detail[]) this.items).length > 0) {
               for (int i = 0; i < ((Detail[]) this.items).length; ++i) {
                  Detail item = ((Detail[]) this.items)[i];
                  if (item != null) {
                     size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                  }
               }
            }
            return size;
         }
         case 4: {
            int size = super.computeSerializedSize();
            if (this.items != null && ((LogEntry[]) this.items).length > 0) {
               for (int i = 0; i < ((LogEntry[]) this.items).length; ++i) {
                  LogEntry item = ((LogEntry[]) this.items)[i];
                  if (item != null) {
                     size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                  }
               }
            }
            return size;
         }
         case 5: {
            int size = super.computeSerializedSize();
            if (this.items != null && ((MultiStringMessage[]) this.items).length > 0) {
               for (int i = 0; i < ((MultiStringMessage[]) this.items).length; ++i) {
                  MultiStringMessage item = ((MultiStringMessage[]) this.items)[i];
                  if (item != null) {
                     size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                  }
               }
            }
            return size;
         }
         case 6: {
            int size = super.computeSerializedSize();
            if (this.items != null && ((UnitMessage[]) this.items).length > 0) {
               for (int i = 0; i < ((UnitMessage[]) this.items).length; ++i) {
                  UnitMessage item = ((UnitMessage[]) this.items)[i];
                  if (item != null) {
                     size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                  }
               }
            }
            return size;
         }
         case 7: {
            int size = super.computeSerializedSize();
            if (this.items != null && ((TypedValue[]) this.items).length > 0) {
               for (int i = 0; i < ((TypedValue[]) this.items).length; ++i) {
                  TypedValue item = ((TypedValue[]) this.items)[i];
                  if (item != null) {
                     size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                  }
               }
            }
            return size;
         }
         case 8: {
            int size = super.computeSerializedSize();
            if (this.items != null && ((GroupMessage[]) this.items).length > 0) {
               for (int i = 0; i < ((GroupMessage[]) this.items).length; ++i) {
                  GroupMessage item = ((GroupMessage[]) this.items)[i];
                  if (item != null) {
                     size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                  }
               }
            }
            return size;
         }
         case 9: {
            int size = super.computeSerializedSize();
            if (this.items != null && ((UpdateMessage[]) this.items).length > 0) {
               for (int i = 0; i < ((UpdateMessage[]) this.items).length; ++i) {
                  UpdateMessage item = ((UpdateMessage[]) this.items)[i];
                  if (item != null) {
                     size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                  }
               }
            }
            return size;
         }
         // Kind 10, and any kind without its own case, is sized as Link, matching the array the
         // constructor created.
         default: {
            int size = super.computeSerializedSize();
            if (this.items != null && ((Link[]) this.items).length > 0) {
               for (int i = 0; i < ((Link[]) this.items).length; ++i) {
                  Link item = ((Link[]) this.items)[i];
                  if (item != null) {
                     size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                  }
               }
            }
            return size;
         }
      }
   }

   /**
    * Reads tags until readTag returns 0 at the end of input. It appends every field-1 record to
    * items as a new element of the class chosen by kind. Tag 10 is field 1 with wire type 2, since
    * (1 << 3) | 2 = 10.
    */
   @Override
   public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
      int tag;
      switch (this.kind) {
         case 0:
            while (true) {
               tag = input.readTag();
               switch (tag) {
                  case 0:
                     return this;
                  case 10:
                     // getRepeatedFieldArrayLength counts the consecutive field-1 records starting
                     // here, including the one whose tag was just read, then rewinds the input so
                     // those records can be parsed. The count is therefore at least 1.
                     int added = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                     int index;
                     // Existing elements are kept and the new ones follow them, so merging the
                     // same bytes twice into one message doubles the list, as repeated fields do
                     // when protobuf messages merge.
                     if (this.items == null) {
                        index = 0;
                     } else {
                        index = ((UiNode[]) this.items).length;
                     }

                     // For example, with 2 elements already present and 3 new records, merged has
                     // length 5. Slots 0 and 1 are copied, slots 2 and 3 are parsed in the loop,
                     // and slot 4 is parsed after it.
                     UiNode[] merged = new UiNode[added + index];
                     // When items is null or empty there is nothing to copy, and index 0 makes the
                     // new array start with the parsed records.
                     if (index != 0) {
                        System.arraycopy((UiNode[]) this.items, 0, merged, 0, index);
                     }

                     // Each record except the last is followed by readTag, which consumes the next
                     // record's tag. The counting step already established that this tag is
                     // another 10, so its value is not checked.
                     while (index < merged.length - 1) {
                        merged[index] = new UiNode(0);
                        // readMessage reads the length prefix and merges exactly that many bytes
                        // into the fresh element, so no element carries fields over from an
                        // earlier parse.
                        input.readMessage(merged[index]);
                        input.readTag();
                        ++index;
                     }

                     // At this point index equals merged.length - 1, and because added is at least
                     // 1 this slot always exists. Its trailing tag, if any, is left for the outer
                     // loop to read and dispatch.
                     merged[index] = new UiNode(0);
                     input.readMessage(merged[index]);
                     // items is replaced only after the whole batch has been read. If readMessage
                     // throws partway, items still holds the previous array.
                     this.items = merged;
                     // This break leaves only the inner switch, so the while (true) loop goes on
                     // to read the next tag. Only tag 0 or a false return from parseUnknownField
                     // returns from this case.
                     break;
                  default:
                     // Any tag other than 10 is skipped by parseUnknownField. It returns false for
                     // an end-group tag, and the merge then stops with the elements read so far.
                     if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                     }
               }
            }
         case 1:
            // Same batch-append algorithm as kind 0, written as a loop that stops when readTag
            // returns 0, with SettingsRecord elements built by their no-argument constructor.
            while ((tag = input.readTag()) != 0) {
               if (tag != 10) {
                  if (!WireFormatNano.parseUnknownField(input, tag)) {
                     return this;
                  }
               } else {
                  int added = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                  int index;
                  if (this.items == null) {
                     index = 0;
                  } else {
                     index = ((SettingsRecord[]) this.items).length;
                  }

                  SettingsRecord[] merged = new SettingsRecord[added + index];
                  if (index != 0) {
                     System.arraycopy((SettingsRecord[]) this.items, 0, merged, 0, index);
                  }

                  while (index < merged.length - 1) {
                     merged[index] = new SettingsRecord();
                     input.readMessage(merged[index]);
                     input.readTag();
                     ++index;
                  }

                  merged[index] = new SettingsRecord();
                  input.readMessage(merged[index]);
                  this.items = merged;
               }
            }

            // Returning this lets callers chain the call, and the elements parsed so far stay in
            // items.
            return this;
         case 2:
            while ((tag = input.readTag()) != 0) {
               if (tag != 10) {
                  if (!WireFormatNano.parseUnknownField(input, tag)) {
                     return this;
                  }
               } else {
                  int added = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                  int index;
                  if (this.items == null) {
                     index = 0;
                  } else {
                     index = ((Notice[]) this.items).length;
                  }

                  Notice[] merged = new Notice[added + index];
                  if (index != 0) {
                     System.arraycopy((Notice[]) this.items, 0, merged, 0, index);
                  }

                  while (index < merged.length - 1) {
                     // Elements for this kind are constructed with the fixed argument 0 for every
                     // record, whatever the record's bytes hold.
                     merged[index] = new Notice(0);
                     input.readMessage(merged[index]);
                     input.readTag();
                     ++index;
                  }

                  merged[index] = new Notice(0);
                  input.readMessage(merged[index]);
                  this.items = merged;
               }
            }

            return this;
         case 3:
            // Detail elements follow the same batch-append path. The last record of a batch is
            // read after the loop, so its following tag returns to the outer while.
            while ((tag = input.readTag()) != 0) {
               if (tag != 10) {
                  if (!WireFormatNano.parseUnknownField(input, tag)) {
                     return this;
                  }
               } else {
                  int added = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                  int index;
                  if (this.items == null) {
                     index = 0;
                  } else {
                     index = ((Detail[]) this.items).length;
                  }

                  Detail[] merged = new Detail[added + index];
                  if (index != 0) {
                     System.arraycopy((Detail[]) this.items, 0, merged, 0, index);
                  }

                  while (index < merged.length - 1) {
                     merged[index] = new Detail();
                     input.readMessage(merged[index]);
                     input.readTag();
                     ++index;
                  }

                  merged[index] = new Detail();
                  input.readMessage(merged[index]);
                  this.items = merged;
               }
            }

            return this;
         case 4:
            // LogEntry elements are appended after the existing ones exactly as for the other
            // kinds. A fresh element is made for each record.
            while ((tag = input.readTag()) != 0) {
               if (tag != 10) {
                  if (!WireFormatNano.parseUnknownField(input, tag)) {
                     return this;
                  }
               } else {
                  int added = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                  int index;
                  if (this.items == null) {
                     index = 0;
                  } else {
                     index = ((LogEntry[]) this.items).length;
                  }

                  LogEntry[] merged = new LogEntry[added + index];
                  if (index != 0) {
                     System.arraycopy((LogEntry[]) this.items, 0, merged, 0, index);
                  }

                  while (index < merged.length - 1) {
                     merged[index] = new LogEntry();
                     input.readMessage(merged[index]);
                     input.readTag();
                     ++index;
                  }

                  merged[index] = new LogEntry();
                  input.readMessage(merged[index]);
                  this.items = merged;
               }
            }

            return this;
         case 5:
            // MultiStringMessage elements are parsed here, while the constructor's empty array for
            // this kind came from the cachedInstances field.
            while ((tag = input.readTag()) != 0) {
               if (tag != 10) {
                  if (!WireFormatNano.parseUnknownField(input, tag)) {
                     return this;
                  }
               } else {
                  int added = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                  int index;
                  if (this.items == null) {
                     index = 0;
                  } else {
                     index = ((MultiStringMessage[]) this.items).length;
                  }

                  MultiStringMessage[] merged = new MultiStringMessage[added + index];
                  if (index != 0) {
                     System.arraycopy((MultiStringMessage[]) this.items, 0, merged, 0, index);
                  }

                  while (index < merged.length - 1) {
                     merged[index] = new MultiStringMessage();
                     input.readMessage(merged[index]);
                     input.readTag();
                     ++index;
                  }

                  merged[index] = new MultiStringMessage();
                  input.readMessage(merged[index]);
                  this.items = merged;
               }
            }

            return this;
         case 6:
            // UnitMessage elements use the same counting, copying and parsing steps. Unknown tags
            // between batches are skipped.
            while ((tag = input.readTag()) != 0) {
               if (tag != 10) {
                  if (!WireFormatNano.parseUnknownField(input, tag)) {
                     return this;
                  }
               } else {
                  int added = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                  int index;
                  if (this.items == null) {
                     index = 0;
                  } else {
                     index = ((UnitMessage[]) this.items).length;
                  }

                  UnitMessage[] merged = new UnitMessage[added + index];
                  if (index != 0) {
                     System.arraycopy((UnitMessage[]) this.items, 0, merged, 0, index);
                  }

                  while (index < merged.length - 1) {
                     merged[index] = new UnitMessage();
                     input.readMessage(merged[index]);
                     input.readTag();
                     ++index;
                  }

                  merged[index] = new UnitMessage();
                  input.readMessage(merged[index]);
                  this.items = merged;
               }
            }

            return this;
         case 7:
            while ((tag = input.readTag()) != 0) {
               if (tag != 10) {
                  if (!WireFormatNano.parseUnknownField(input, tag)) {
                     return this;
                  }
               } else {
                  int added = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                  int index;
                  if (this.items == null) {
                     index = 0;
                  } else {
                     index = ((TypedValue[]) this.items).length;
                  }

                  TypedValue[] merged = new TypedValue[added + index];
                  if (index != 0) {
                     System.arraycopy((TypedValue[]) this.items, 0, merged, 0, index);
                  }

                  while (index < merged.length - 1) {
                     // Elements for this kind are constructed with the fixed argument 1, unlike
                     // the no-argument constructors used for most other kinds.
                     merged[index] = new TypedValue(1);
                     input.readMessage(merged[index]);
                     input.readTag();
                     ++index;
                  }

                  merged[index] = new TypedValue(1);
                  input.readMessage(merged[index]);
                  this.items = merged;
               }
            }

            return this;
         case 8:
            // GroupMessage elements are appended the same way. A batch ends at the first tag other
            // than 10, which the outer loop then handles.
            while ((tag = input.readTag()) != 0) {
               if (tag != 10) {
                  if (!WireFormatNano.parseUnknownField(input, tag)) {
                     return this;
                  }
               } else {
                  int added = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                  int index;
                  if (this.items == null) {
                     index = 0;
                  } else {
                     index = ((GroupMessage[]) this.items).length;
                  }

                  GroupMessage[] merged = new GroupMessage[added + index];
                  if (index != 0) {
                     System.arraycopy((GroupMessage[]) this.items, 0, merged, 0, index);
                  }

                  while (index < merged.length - 1) {
                     merged[index] = new GroupMessage();
                     input.readMessage(merged[index]);
                     input.readTag();
                     ++index;
                  }

                  merged[index] = new GroupMessage();
                  input.readMessage(merged[index]);
                  this.items = merged;
               }
            }

            return this;
         case 9:
            // UpdateMessage elements follow the same steps. items is replaced only after the batch
            // has been read in full.
            while ((tag = input.readTag()) != 0) {
               if (tag != 10) {
                  if (!WireFormatNano.parseUnknownField(input, tag)) {
                     return this;
                  }
               } else {
                  int added = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                  int index;
                  if (this.items == null) {
                     index = 0;
                  } else {
                     index = ((UpdateMessage[]) this.items).length;
                  }

                  UpdateMessage[] merged = new UpdateMessage[added + index];
                  if (index != 0) {
                     System.arraycopy((UpdateMessage[]) this.items, 0, merged, 0, index);
                  }

                  while (index < merged.length - 1) {
                     merged[index] = new UpdateMessage();
                     input.readMessage(merged[index]);
                     input.readTag();
                     ++index;
                  }

                  merged[index] = new UpdateMessage();
                  input.readMessage(merged[index]);
                  this.items = merged;
               }
            }

            return this;
         default:
            // Kind 10, and any kind without its own case, parses Link elements, matching the
            // constructor and the other two methods.
            while ((tag = input.readTag()) != 0) {
               if (tag != 10) {
                  if (!WireFormatNano.parseUnknownField(input, tag)) {
                     return this;
                  }
               } else {
                  int added = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                  int index;
                  if (this.items == null) {
                     index = 0;
                  } else {
                     index = ((Link[]) this.items).length;
                  }

                  Link[] merged = new Link[added + index];
                  if (index != 0) {
                     System.arraycopy((Link[]) this.items, 0, merged, 0, index);
                  }

                  while (index < merged.length - 1) {
                     merged[index] = new Link();
                     input.readMessage(merged[index]);
                     input.readTag();
                     ++index;
                  }

                  merged[index] = new Link();
                  input.readMessage(merged[index]);
                  this.items = merged;
               }
            }

            return this;
      }
   }

   /**
    * Writes each non-null element as field 1 in array order. In the nano runtime, writeMessage
    * takes an element's length prefix from its cached size, so the size pass, which
    * getSerializedSize and toByteArray run first, must have happened since the elements last
    * changed.
    */
   @Override
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      switch (this.kind) {
         case 0:
            // A null or empty array writes nothing for this field, matching the zero size counted
            // in computeSerializedSize.
            if (this.items != null && ((UiNode[]) this.items).length > 0) {
               for (int i = 0; i < ((UiNode[]) this.items).length; ++i) {
                  UiNode item = ((UiNode[]) this.items)[i];
                  // Null elements are skipped so that the bytes written stay equal to the size
                  // computed, which skips the same entries.
                  if (item != null) {
                     output.writeMessage(1, item);
                  }
               }
            }
            break;
         case 1:
            if (this.items != null && ((SettingsRecord[]) this.items).length > 0) {
               for (int i = 0; i < ((SettingsRecord[]) this.items).length; ++i) {
                  SettingsRecord item = ((SettingsRecord[]) this.items)[i];
                  if (item != null) {
                     output.writeMessage(1, item);
                  }
               }
            }
            break;
         case 2:
            if (this.items != null && ((Notice[]) this.items).length > 0) {
               for (int i = 0; i < ((Notice[]) this.items).length; ++i) {
                  Notice item = ((Notice[]) this.items)[i];
                  if (item != null) {
                     output.writeMessage(1, item);
                  }
               }
            }
            break;
         case 3:
            if (this.items != null && ((Detail[]) this.items).length > 0) {
               for (int i = 0; i < ((Detail[]) this.items).length; ++i) {
                  Detail item = ((Detail[]) this.items)[i];
                  if (item != null) {
                     output.writeMessage(1, item);
                  }
               }
            }
            break;
         case 4:
            if (this.items != null && ((LogEntry[]) this.items).length > 0) {
               for (int i = 0; i < ((LogEntry[]) this.items).length; ++i) {
                  LogEntry item = ((LogEntry[]) this.items)[i];
                  if (item != null) {
                     output.writeMessage(1, item);
                  }
               }
            }
            break;
         case 5:
            if (this.items != null && ((MultiStringMessage[]) this.items).length > 0) {
               for (int i = 0; i < ((MultiStringMessage[]) this.items).length; ++i) {
                  MultiStringMessage item = ((MultiStringMessage[]) this.items)[i];
                  if (item != null) {
                     output.writeMessage(1, item);
                  }
               }
            }
            break;
         case 6:
            if (this.items != null && ((UnitMessage[]) this.items).length > 0) {
               for (int i = 0; i < ((UnitMessage[]) this.items).length; ++i) {
                  UnitMessage item = ((UnitMessage[]) this.items)[i];
                  if (item != null) {
                     output.writeMessage(1, item);
                  }
               }
            }
            break;
         case 7:
            if (this.items != null && ((TypedValue[]) this.items).length > 0) {
               for (int i = 0; i < ((TypedValue[]) this.items).length; ++i) {
                  TypedValue item = ((TypedValue[]) this.items)[i];
                  if (item != null) {
                     output.writeMessage(1, item);
                  }
               }
            }
            break;
         case 8:
            if (this.items != null && ((GroupMessage[]) this.items).length > 0) {
               for (int i = 0; i < ((GroupMessage[]) this.items).length; ++i) {
                  GroupMessage item = ((GroupMessage[]) this.items)[i];
                  if (item != null) {
                     output.writeMessage(1, item);
                  }
               }
            }
            break;
         case 9:
            if (this.items != null && ((UpdateMessage[]) this.items).length > 0) {
               for (int i = 0; i < ((UpdateMessage[]) this.items).length; ++i) {
                  UpdateMessage item = ((UpdateMessage[]) this.items)[i];
                  if (item != null) {
                     output.writeMessage(1, item);
                  }
               }
            }
            break;
         // Kind 10, and any kind without its own case, writes Link elements, mirroring the size
         // and merge defaults.
         default:
            if (this.items != null && ((Link[]) this.items).length > 0) {
               for (int i = 0; i < ((Link[]) this.items).length; ++i) {
                  Link item = ((Link[]) this.items)[i];
                  if (item != null) {
                     output.writeMessage(1, item);
                  }
               }
            }
      }

      // Runs after the field so the base class can append its output. The plain MessageNano base
      // writes nothing, so the output holds only the field-1 records.
      super.writeTo(output);
   }
}
