// Stand-in for the maker's Godzilla IDC SDK: builds the HTTP request that tests one host.
package com.kuaishou.godzilla.idc;

import okhttp3.Request;

public interface KwaiSpeedTestRequestGenerator {
    Request generateRequest(KwaiIDCHost host);
}
