/*
 * Log switch that is always enabled; its name argument is ignored.
 */
package app.logger;

public final class AlwaysOnSwitch implements LogSwitch {
    public AlwaysOnSwitch(String switchName) {}

    @Override
    public boolean isEnabled() { return true; }
}
