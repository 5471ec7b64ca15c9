/*
 * Holds a three-field protobuf message and converts it to and from the nano wire format, with an
 * int mode fixed at construction that picks a branch in each method. In every branch the same
 * three fields are sized, written and parsed the same way. mergeFrom and writeTo declare no
 * IOException; they catch every Throwable and hand it to rethrow, so a checked exception from the
 * stream still reaches the caller as the same object.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class Usage extends MessageNano {

  /**
   * Set only by the constructor and read by each method's switch.
   */
  public final int mode;
  public int kind = 0;
  public long total = 0L;
  public long peak = 0L;

  public Usage(int mode) {
    this.mode = mode;
    // Any mode other than 1 sets the fields to the defaults their initializers already gave, so
    // every mode starts at zero.
    if (mode != 1) {
      kind = 0;
      total = 0L;
      peak = 0L;
    }
    cachedSize = -1;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Both branches add the same fields, each only when non-zero; total and peak are uint64, so a
    // negative long counts as a 10-byte varint.
    switch (mode) {
      case 0:
        if (this.kind != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
        }
        if (this.total != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(2, this.total);
        }
        if (this.peak != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(3, this.peak);
        }
        return size;
      default:
        if (this.kind != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
        }
        if (this.total != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(2, this.total);
        }
        if (this.peak != 0L) {
          size += CodedOutputByteBufferNano.computeUInt64Size(3, this.peak);
        }
        return size;
    }
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) {
    try {
      switch (mode) {
        case 0:
          // A break inside the if leaves the while loop, a break inside the value switch leaves
          // only that switch, and continue on a value outside 0 to 3 goes straight to the next
          // tag.
          while (true) {
            int tag = input.readTag();
            if (tag == 0) {
              break;
            } else if (tag == 8) {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                case 3:
                  this.kind = value;
                  break;
                default:
                  continue;
              }
            } else if (tag == 16) {
              this.total = input.readUInt64();
            } else if (tag == 24) {
              this.peak = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
              break;
            }
          }
          break;
        default:
          while (true) {
            int tag = input.readTag();
            if (tag == 0) {
              break;
            } else if (tag == 8) {
              int value = input.readInt32();
              switch (value) {
                case 0:
                case 1:
                case 2:
                case 3:
                  this.kind = value;
                  break;
                default:
                  continue;
              }
            } else if (tag == 16) {
              this.total = input.readUInt64();
            } else if (tag == 24) {
              this.peak = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
              break;
            }
          }
      }
      return this;
    } catch (Throwable thrown) {
      // rethrow never returns; its RuntimeException result type only lets this be written as a
      // throw statement, which the compiler accepts.
      throw rethrow(thrown);
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano out) {
    try {
      switch (mode) {
        case 0:
          if (this.kind != 0) {
            out.writeInt32(1, this.kind);
          }
          if (this.total != 0L) {
            out.writeUInt64(2, this.total);
          }
          if (this.peak != 0L) {
            out.writeUInt64(3, this.peak);
          }
          super.writeTo(out);
          break;
        default:
          if (this.kind != 0) {
            out.writeInt32(1, this.kind);
          }
          if (this.total != 0L) {
            out.writeUInt64(2, this.total);
          }
          if (this.peak != 0L) {
            out.writeUInt64(3, this.peak);
          }
          super.writeTo(out);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original object is thrown unchanged, and because
    // T is inferred as an unchecked type, callers need no throws clause.
    throw (T) thrown;
  }

}
