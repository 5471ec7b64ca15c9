/*
 * Contract for sending a stat event wrapper with yoda, protobuf and sample-rate options, and for
 * supplying headers and extra params. HttpLogCollector skips merging when the extra params are
 * null or empty.
 */
package net.zalvetec;

import com.kuaishou.client.log.stat.packages.nano.ClientStatEventWrapper;

import java.util.Map;

public interface StatReporter {
    void report(ClientStatEventWrapper wrapper, boolean isYoda, boolean enableProtobuf, float percent);

    Map<String, String> getHeaders();

    Map<String, String> getExtraParams();
}
