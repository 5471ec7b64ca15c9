// Stand-in for the maker's Godzilla IDC SDK: told the results of each host group's speed test.
package com.kuaishou.godzilla.idc;

import java.util.List;

public interface KwaIDCSpeedTestCallback {
    void onTestFinished(String hostGroupName, List<KwaiSpeedTestResult> results, long goodIdcThreshold,
            long testSpeedTimeout);
}
