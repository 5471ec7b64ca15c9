/*
 * Process-wide static enabled flag, false by default, beside a shared lock object.
 */
package app.state;

public final class GlobalState {
    public static boolean enabled;
    public static final Object lock = new Object();
}
