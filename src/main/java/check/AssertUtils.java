package check;

import java.util.List;

/**
 * Checks on a configuration being built; a failed check throws IllegalArgumentException.
 */
public final class AssertUtils {
    private AssertUtils() {
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** The agent and logger must be set and at least one host given. */
    public static void checkConfig(Object agent, Object logger, List<String> hosts) {
        check(agent != null, "agent is required");
        check(logger != null, "logger is required");
        check(hosts != null && !hosts.isEmpty(), "at least one host is required");
    }
}
