/*
 * Immutable outcome of one permission request: its name, whether it was granted, and whether a
 * rationale should be shown.
 */
package app.permission.result;

/**
 * The outcome of asking for one runtime permission.
 */
public class PermissionResult {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * Leaves the rationale flag false.
     */
    public PermissionResult(String name, boolean granted) {
        this(name, granted, false);
    }

    public PermissionResult(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
