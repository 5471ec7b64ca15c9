package app.network;

import com.kuaishou.aegon.httpdns.ResolvedIP;
import com.kuaishou.godzilla.idc.KwaIDCSpeedTestCallback;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's host router: resolves host names for the HTTP stack and hands IDC speed-test results
 * to its callback.
 */
public class ErrorInfo {
    public final KwaIDCSpeedTestCallback speedTestCallback;

    public ErrorInfo(KwaIDCSpeedTestCallback speedTestCallback) {
        this.speedTestCallback = speedTestCallback;
    }

    /**
     * Resolves through the system resolver; an unknown host gives an empty list.
     */
    public List<ResolvedIP> resolve(String host) {
        List<ResolvedIP> result = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                result.add(new ResolvedIP(host, address.getHostAddress(), 60_000L));
            }
        } catch (Exception e) {
            // unresolved hosts yield no addresses
        }
        return result;
    }
}
