// Stand-in for the maker's Godzilla IDC SDK: where the selector keeps each host group's hosts.
package com.kuaishou.godzilla.idc;

import java.util.List;

public interface KwaiIDCHostStorage {
    /** The group's hosts, best first; empty when none are known. */
    List<KwaiIDCHost> getHosts(String hostGroup);
}
