package settings;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Thread names the ANR sampler never samples (its own threads). */
public final class ThreadNameFilter {
    public static final Set<String> blockedNames = Collections.unmodifiableSet(new HashSet<>(java.util.Arrays.asList(
            "AnrStackSample", "AnrOtherSample", "AnrCheckThread", "AnrBarrierMonitor")));

    private ThreadNameFilter() {
    }
}
