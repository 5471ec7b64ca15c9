// Stand-in for the maker's Godzilla IDC SDK: picks the host for a host group. Without the native
// speed tester it keeps the stored order and never re-tests.
package com.kuaishou.godzilla.idc;

import java.util.List;

public class KwaiIDCSelector {
    public final KwaiSpeedTestRequestGenerator requestGenerator;
    public final KwaIDCSpeedTestCallback speedTestCallback;
    public final KwaiIDCHostStorage storage;

    public KwaiIDCSelector(KwaiSpeedTestRequestGenerator requestGenerator, KwaIDCSpeedTestCallback speedTestCallback,
            KwaiIDCHostStorage storage) {
        this.requestGenerator = requestGenerator;
        this.speedTestCallback = speedTestCallback;
        this.storage = storage;
    }

    /** The current host of the group, or null when it has none. */
    public KwaiIDCHost getHost(String hostGroup) {
        List<KwaiIDCHost> hosts = storage.getHosts(hostGroup);
        return hosts == null || hosts.isEmpty() ? null : hosts.get(0);
    }
}
