// Stand-in for the maker's Godzilla IDC SDK: the native speed tester for one region. Without the
// native library no test runs.
package com.kuaishou.godzilla.idc;

public class KwaiIDCSpeedTester {
    public final String region;
    public final boolean enabled;

    public KwaiIDCSpeedTester(String region, boolean enabled) {
        this.region = region;
        this.enabled = enabled;
    }
}
