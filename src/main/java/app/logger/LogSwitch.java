/*
 * Single-method contract that answers whether a log switch is on.
 */
package app.logger;

public interface LogSwitch {
    boolean isEnabled();
}
