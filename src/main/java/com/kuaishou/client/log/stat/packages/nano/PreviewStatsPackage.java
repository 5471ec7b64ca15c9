package com.kuaishou.client.log.stat.packages.nano;

import com.kuaishou.protobuf.log.nano.FieldOrderNano;

/** Preview player and thumbnail stats of one album preview, as JSON {"preview_stats": [...]}. */
public final class PreviewStatsPackage extends FieldOrderNano {
    public String json = "";
}
