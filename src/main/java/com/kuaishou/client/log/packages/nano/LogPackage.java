package com.kuaishou.client.log.packages.nano;

import com.kuaishou.protobuf.log.nano.FieldOrderNano;

import camera.proto.ExtendParams;

/**
 * Common package sent with every report event: identity, app/device, network, location and error
 * info, extras and the time package.
 */
public final class LogPackage extends FieldOrderNano {
    public AppInfo identityPackage;
    public DeviceInfo deviceInfo;
    public NetworkInfo networkInfo;
    public LocationInfo locationInfo;
    public ErrorInfo errorInfo;
    public ExtraEntry[] extras = new ExtraEntry[0];
    public ExtendParams foregroundStat;
}
