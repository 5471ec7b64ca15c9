package app.request2;

import app.device.DeviceInfo;
import net.garrobex.IdcConfig;

/**
 * The stored region of the network layer: the region key and its IDC routes, saved as JSON with
 * the names mRegion and mRegionInfo.
 */
public class RequestHolder {
    public DeviceInfo mRegion;
    public IdcConfig mRegionInfo;
}
