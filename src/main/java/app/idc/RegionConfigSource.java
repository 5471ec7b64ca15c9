package app.idc;

import net.garrobex.IdcConfig;

/**
 * Supplies the region info to select IDCs from.
 */
public interface RegionConfigSource {
    IdcConfig getRegionConfig();
}
