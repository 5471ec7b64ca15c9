package com.kuaishou.client.log.packages.nano;

import com.kuaishou.protobuf.log.nano.FieldOrderNano;

/**
 * Identity of the reporting user and device.
 */
public final class AppInfo extends FieldOrderNano {
    public long userId;
    public String deviceId = "";
    public String deviceOs = "";
    public String token = "";
}
