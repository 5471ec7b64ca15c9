package com.kuaishou.client.log.packages.nano;

import com.kuaishou.protobuf.log.nano.FieldOrderNano;

/**
 * City, network type and carrier of the reporting client.
 */
public final class LocationInfo extends FieldOrderNano {
    public String city = "";
    public int networkType;
    public String carrierName = "";
}
