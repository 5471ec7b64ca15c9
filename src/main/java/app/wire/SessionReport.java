/*
 * Aggregates a session report: a flag, two strings, three singular nested messages and six
 * repeated nested-message arrays, encoded and decoded in protobuf wire format. The constructor
 * gives each repeated field an empty array. computeSerializedSize and writeTo walk the fields in
 * the same order with the same skip rules. mergeFrom appends repeated entries to whatever arrays
 * the instance already holds. Callers may set any array or singular field to null; size and write
 * skip null arrays, null elements and null messages, so nothing is emitted for them.
 */
package app.wire;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SessionReport extends MessageNano {
  public boolean enabled = false;
  public ClientInfo[] metrics = ClientInfo.emptyArray();
  public String sessionId = "";
  public String version = "";
  public Notice device = null;
  public ResourceRecord network = null;
  public Attribute user = null;
  public Detail[] events = Detail.emptyArray();
  public UiNode[] counters = UiNode.emptyArray();
  public Span[] spans;
  public Attribute[] attributes;
  public Snapshot[] snapshots;

  public SessionReport() {
    // Shared empty arrays are created lazily under the nano init lock.
    if (Span.emptyArray == null) {
      // The outer null check lets later constructions skip the lock; the inner check, made while
      // holding it, stops two threads from each installing their own array, so all instances share
      // one Span.emptyArray.
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (Span.emptyArray == null) {
          Span.emptyArray = new Span[0];
        }
      }
    }
    spans = Span.emptyArray;
    if (Attribute.emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (Attribute.emptyArray == null) {
          Attribute.emptyArray = new Attribute[0];
        }
      }
    }
    attributes = Attribute.emptyArray;
    if (Snapshot.emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (Snapshot.emptyArray == null) {
          Snapshot.emptyArray = new Snapshot[0];
        }
      }
    }
    snapshots = Snapshot.emptyArray;
    cachedSize = -1;
  }

  /**
   * Repeated fields cost one tagged, length-prefixed entry per non-null element; for example,
   * three metrics elements add three computeMessageSize(2, …) terms, while an empty or null array
   * adds nothing.
   */
  @Override public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (enabled) size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
    if (metrics != null && metrics.length > 0) {
      for (int i = 0; i < metrics.length; i++) {
        if (metrics[i] != null) size += CodedOutputByteBufferNano.computeMessageSize(2, metrics[i]);
      }
    }
    if (!sessionId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, sessionId);
    if (!version.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, version);
    // Singular messages count whenever the reference is set, even if the nested message holds only
    // defaults, since computeMessageSize still adds the tag and a zero length.
    if (device != null) size += CodedOutputByteBufferNano.computeMessageSize(5, device);
    if (network != null) size += CodedOutputByteBufferNano.computeMessageSize(6, network);
    if (user != null) size += CodedOutputByteBufferNano.computeMessageSize(7, user);
    if (events != null && events.length > 0) {
      for (int i = 0; i < events.length; i++) {
        if (events[i] != null) size += CodedOutputByteBufferNano.computeMessageSize(8, events[i]);
      }
    }
    if (counters != null && counters.length > 0) {
      for (int i = 0; i < counters.length; i++) {
        if (counters[i] != null) size += CodedOutputByteBufferNano.computeMessageSize(9, counters[i]);
      }
    }
    if (spans != null && spans.length > 0) {
      for (int i = 0; i < spans.length; i++) {
        if (spans[i] != null) size += CodedOutputByteBufferNano.computeMessageSize(10, spans[i]);
      }
    }
    if (attributes != null && attributes.length > 0) {
      for (int i = 0; i < attributes.length; i++) {
        if (attributes[i] != null) size += CodedOutputByteBufferNano.computeMessageSize(11, attributes[i]);
      }
    }
    if (snapshots != null && snapshots.length > 0) {
      for (int i = 0; i < snapshots.length; i++) {
        if (snapshots[i] != null) size += CodedOutputByteBufferNano.computeMessageSize(12, snapshots[i]);
      }
    }
    return size;
  }

  /**
   * Scalar and string fields are overwritten by later occurrences, singular messages are merged
   * into the existing instance, and repeated fields grow by appending.
   */
  @Override public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    for (;;) {
      int tag = input.readTag();
      switch (tag) {
        case 0: return this;
        case 8: enabled = input.readBool(); break;
        case 18: {
          // getRepeatedFieldArrayLength counts how many consecutive entries with tag 18 start at
          // the current position, so the array can be sized once for the whole run.
          int n = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i2 = metrics == null ? 0 : metrics.length;
          ClientInfo[] a = new ClientInfo[i2 + n];
          if (i2 != 0) System.arraycopy(metrics, 0, a, 0, i2);
          // All but the last entry are read in the loop, each followed by readTag to consume the
          // next entry's tag; the last entry is read afterwards without it, so the outer loop's
          // readTag fetches the following field. For example, with 2 existing metrics and a run of
          // 3, the array has length 5, indices 2 and 3 are read in the loop and index 4 after it.
          for (; i2 < a.length - 1; i2++) {
            a[i2] = new ClientInfo();
            input.readMessage(a[i2]);
            input.readTag();
          }
          a[i2] = new ClientInfo();
          input.readMessage(a[i2]);
          metrics = a;
          break;
        }
        case 26: sessionId = input.readString(); break;
        case 34: version = input.readString(); break;
        // An existing device message is not replaced; new data is merged into it, so repeated
        // occurrences of field 5 combine.
        case 42: if (device == null) device = new Notice(0);
          input.readMessage(device); break;
        case 50: if (network == null) network = new ResourceRecord();
          input.readMessage(network); break;
        case 58: if (user == null) user = new Attribute();
          input.readMessage(user); break;
        case 66: {
          // Same append pattern as field 2: existing events are copied into the front of the new
          // array before the run of tag-66 entries is read.
          int n = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
          int i2 = events == null ? 0 : events.length;
          Detail[] a = new Detail[i2 + n];
          if (i2 != 0) System.arraycopy(events, 0, a, 0, i2);
          for (; i2 < a.length - 1; i2++) {
            a[i2] = new Detail();
            input.readMessage(a[i2]);
            input.readTag();
          }
          a[i2] = new Detail();
          input.readMessage(a[i2]);
          events = a;
          break;
        }
        case 74: {
          int n = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
          int i2 = counters == null ? 0 : counters.length;
          UiNode[] a = new UiNode[i2 + n];
          if (i2 != 0) System.arraycopy(counters, 0, a, 0, i2);
          for (; i2 < a.length - 1; i2++) {
            a[i2] = new UiNode(0);
            input.readMessage(a[i2]);
            input.readTag();
          }
          a[i2] = new UiNode(0);
          input.readMessage(a[i2]);
          counters = a;
          break;
        }
        case 82: {
          int n = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
          int i2 = spans == null ? 0 : spans.length;
          Span[] a = new Span[i2 + n];
          if (i2 != 0) System.arraycopy(spans, 0, a, 0, i2);
          for (; i2 < a.length - 1; i2++) {
            a[i2] = new Span(1);
            input.readMessage(a[i2]);
            input.readTag();
          }
          a[i2] = new Span(1);
          input.readMessage(a[i2]);
          spans = a;
          break;
        }
        case 90: {
          int n = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
          int i2 = attributes == null ? 0 : attributes.length;
          Attribute[] a = new Attribute[i2 + n];
          if (i2 != 0) System.arraycopy(attributes, 0, a, 0, i2);
          for (; i2 < a.length - 1; i2++) {
            a[i2] = new Attribute();
            input.readMessage(a[i2]);
            input.readTag();
          }
          a[i2] = new Attribute();
          input.readMessage(a[i2]);
          attributes = a;
          break;
        }
        case 98: {
          int n = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
          int i2 = snapshots == null ? 0 : snapshots.length;
          Snapshot[] a = new Snapshot[i2 + n];
          if (i2 != 0) System.arraycopy(snapshots, 0, a, 0, i2);
          for (; i2 < a.length - 1; i2++) {
            a[i2] = new Snapshot();
            input.readMessage(a[i2]);
            input.readTag();
          }
          a[i2] = new Snapshot();
          input.readMessage(a[i2]);
          snapshots = a;
          break;
        }
        // Unknown fields are skipped rather than stored, so re-encoding this instance drops them.
        default: if (!WireFormatNano.parseUnknownField(input, tag)) return this; break;
      }
    }
  }

  /**
   * The emission order and the skip conditions here mirror computeSerializedSize exactly; changing
   * one without the other makes the size reported for an enclosing length prefix disagree with the
   * bytes written.
   */
  @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (enabled) output.writeBool(1, enabled);
    if (metrics != null && metrics.length > 0) {
      for (int i = 0; i < metrics.length; i++) {
        if (metrics[i] != null) output.writeMessage(2, metrics[i]);
      }
    }
    if (!sessionId.equals("")) output.writeString(3, sessionId);
    if (!version.equals("")) output.writeString(4, version);
    // A set but empty nested message is still written as its tag plus a zero length, so it decodes
    // back as a non-null instance.
    if (device != null) output.writeMessage(5, device);
    if (network != null) output.writeMessage(6, network);
    if (user != null) output.writeMessage(7, user);
    if (events != null && events.length > 0) {
      for (int i = 0; i < events.length; i++) {
        if (events[i] != null) output.writeMessage(8, events[i]);
      }
    }
    if (counters != null && counters.length > 0) {
      for (int i = 0; i < counters.length; i++) {
        if (counters[i] != null) output.writeMessage(9, counters[i]);
      }
    }
    if (spans != null && spans.length > 0) {
      for (int i = 0; i < spans.length; i++) {
        if (spans[i] != null) output.writeMessage(10, spans[i]);
      }
    }
    if (attributes != null && attributes.length > 0) {
      for (int i = 0; i < attributes.length; i++) {
        if (attributes[i] != null) output.writeMessage(11, attributes[i]);
      }
    }
    if (snapshots != null && snapshots.length > 0) {
      for (int i = 0; i < snapshots.length; i++) {
        if (snapshots[i] != null) output.writeMessage(12, snapshots[i]);
      }
    }
    super.writeTo(output);
  }
}
