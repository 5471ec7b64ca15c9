package com.kuaishou.client.log.packages.nano;

import com.kuaishou.protobuf.log.nano.FieldOrderNano;

/**
 * One key/value extra of the common package.
 */
public final class ExtraEntry extends FieldOrderNano {
    public String key = "";
    public String value = "";
}
