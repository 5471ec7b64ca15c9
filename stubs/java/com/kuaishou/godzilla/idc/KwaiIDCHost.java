// Stand-in for the maker's Godzilla IDC SDK: one host of a host group.
package com.kuaishou.godzilla.idc;

public class KwaiIDCHost {
    public final String mDomain;
    public final boolean mIsHttps;

    public KwaiIDCHost(String domain, boolean isHttps) {
        mDomain = domain;
        mIsHttps = isHttps;
    }

    @Override
    public String toString() {
        return (mIsHttps ? "https://" : "http://") + mDomain;
    }
}
