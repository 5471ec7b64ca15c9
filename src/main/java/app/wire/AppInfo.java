/*
 * Holds four string fields and converts them to and from the protobuf wire format through the nano
 * runtime. computeSerializedSize and writeTo skip any field equal to the empty string, so an
 * absent field decodes back as its empty default. mergeFrom overwrites each field as its tag
 * arrives, so the last occurrence wins.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AppInfo extends MessageNano {
  public String appName = "";
  public String packageName = "";
  public String versionName = "";
  public String buildId = "";

  /**
   * A cachedSize of -1 tells the nano runtime that no size has been computed yet.
   */
  public AppInfo() { cachedSize = -1; }

  @Override public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!appName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, appName);
    if (!packageName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, packageName);
    if (!versionName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, versionName);
    if (!buildId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, buildId);
    return size;
  }

  @Override public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    for (;;) {
      int tag = input.readTag();
      // Each case is the field number shifted left by three plus wire type 2 (length-delimited),
      // so 10 is field 1 and 34 is field 4; tag 0 means the input is exhausted.
      switch (tag) {
        case 0: return this;
        case 10: appName = input.readString(); break;
        case 18: packageName = input.readString(); break;
        case 26: versionName = input.readString(); break;
        case 34: buildId = input.readString(); break;
        default: if (!WireFormatNano.parseUnknownField(input, tag)) return this; break;
      }
    }
  }

  @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!appName.equals("")) output.writeString(1, appName);
    if (!packageName.equals("")) output.writeString(2, packageName);
    if (!versionName.equals("")) output.writeString(3, versionName);
    if (!buildId.equals("")) output.writeString(4, buildId);
    super.writeTo(output);
  }
}
