/*
 * Looks up log switches by name. Any unseen name gets an always-on switch, so unknown names report
 * enabled.
 */
package app.logger;

import java.util.concurrent.ConcurrentHashMap;

public class SwitchRegistry {

    public static final ConcurrentHashMap<String, LogSwitch> switches =
            new ConcurrentHashMap<>();

    public static boolean isEnabled(String switchName) {
        if (!switches.containsKey(switchName)) {
            switches.put(switchName, new AlwaysOnSwitch(switchName));
        }
        LogSwitch lSwitch = switches.get(switchName);
        return lSwitch != null && lSwitch.isEnabled();
    }
}
