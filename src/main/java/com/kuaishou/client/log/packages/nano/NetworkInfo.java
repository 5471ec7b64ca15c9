package com.kuaishou.client.log.packages.nano;

import com.kuaishou.protobuf.log.nano.FieldOrderNano;

/**
 * OS version and device model of the reporting client.
 */
public final class NetworkInfo extends FieldOrderNano {
    public String osVersion = "";
    public String model = "";
}
