// Stand-in for the Aegon network checker (com.kuaishou.aegon.netcheck): checks whether a host
// accepts TCP connections on a port within a timeout.
package com.kuaishou.aegon.netcheck;

import java.net.InetSocketAddress;
import java.net.Socket;

public final class NetCheck {
    public interface Checker {
        boolean check(String host, int port, int timeoutMs);
    }

    public static final Checker DEFAULT_CHECKER = (host, port, timeoutMs) -> {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), timeoutMs);
            return true;
        } catch (Exception e) {
            return false;
        }
    };

    private NetCheck() {
    }
}
