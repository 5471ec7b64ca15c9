package app.logging2;

import com.velbeno.gifshow.log.LogInitConfig;

/**
 * Log setup with no extra listener: the log manager runs with its defaults.
 */
public class EmptyLogListener implements LogInitConfig {
}
