// Stand-in for the maker's Aegon network stack (native Cronet fork), which cannot load on the JVM.
package com.kuaishou.aegon.httpdns;

public class ResolvedIP {
    public String mHost;
    public String mIP;
    public long mTtl;

    public ResolvedIP() {
    }

    public ResolvedIP(String host, String ip, long ttl) {
        mHost = host;
        mIP = ip;
        mTtl = ttl;
    }
}
