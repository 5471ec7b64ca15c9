// Stand-in for the maker's Aegon network stack (native Cronet fork), which cannot load on the JVM.
package com.kuaishou.aegon.httpdns;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HttpDnsResolver {
    public interface Listener {
        void onResolveFinished(ResolveFinishedInfo info);
    }

    public static final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private HttpDnsResolver() {
    }

    public static void notifyResolveFinished(ResolveFinishedInfo info) {
        for (Listener listener : listeners) {
            listener.onResolveFinished(info);
        }
    }
}
