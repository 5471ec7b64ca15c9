// Stand-in for the maker's reco-log nano message (recolog.RecoLogEvent): the generated proto is not
// available; the payload travels as opaque bytes.
package recolog;

import com.kuaishou.protobuf.log.nano.FieldOrderNano;

public final class RecoLogEvent extends FieldOrderNano {
    public String type = "";
    public byte[] content = new byte[0];
}
