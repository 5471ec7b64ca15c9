// Stand-in for the maker's Aegon network stack (native Cronet fork), which cannot load on the JVM.
package com.kuaishou.aegon.httpdns;

import java.util.List;

public final class ResolveFinishedInfo {
    public final String host;
    public final List<ResolvedIP> ips;

    public ResolveFinishedInfo(String host, List<ResolvedIP> ips) {
        this.host = host;
        this.ips = ips;
    }
}
