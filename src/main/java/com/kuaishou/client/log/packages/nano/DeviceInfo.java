/*
 * A flat message of build and platform fields; strings start as "" and numbers as 0, so an unset
 * string is empty rather than null.
 */
package com.kuaishou.client.log.packages.nano;

import com.kuaishou.protobuf.log.nano.FieldOrderNano;

/**
 * App build and platform of the reporting client.
 */
public final class DeviceInfo extends FieldOrderNano {
    public String channel = "";
    public int retryLimit;
    public String brand = "";
    public String appVersion = "";
    public String language = "";
    public int osType;
    public int platformType;
    public String globalId = "";
    public int environment;
}
