package com.kuaishou.client.log.stat.packages.nano;

import com.kuaishou.protobuf.log.nano.FieldOrderNano;

/** One probed host of an IDC speed test, as reported in IdcSpeedStatEvent. */
public final class IdcSpeedResult extends FieldOrderNano {
    public String domain = "";
    public long cost;
    public String exception = "";
    public String tspCode = "";
    public int responseCode;
    public boolean isBest;
}
