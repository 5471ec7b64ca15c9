/*
 * Holds process-wide leak tracing state: an enabled switch and a list of leak listeners. It also
 * holds two bounded, synchronized maps of LeakRecord, one keyed by request id and one by integer
 * id.
 */
package com.velbeno.gifshow.image.tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cache.BoundedMap;

public class LeakTracer {
    public static final Map<String,LeakRecord> requestTraces = Collections.synchronizedMap(new BoundedMap<>(200));
    public static final Map<Integer,LeakRecord> tracesById = Collections.synchronizedMap(new BoundedMap<>(200));
    public static boolean enabled = false;

    public static final List<LeakTraceListener> traceListeners = new ArrayList<>();

    public static class LeakRecord {

    }

    public interface LeakTraceListener {
        void onLeak(LeakRecord data);
    }
}
