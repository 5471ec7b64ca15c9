/*
 * Supplies default params and headers for a reporter; both methods ignore their argument and
 * return null.
 */
package net.zalvetec;

import java.util.Map;

public final class HttpLogDefaults {
    public static Map getDefaultParams(StatReporter delegate) {
        return null;
    }

    public static Map getDefaultHeaders(StatReporter delegate) {
        return null;
    }
}
