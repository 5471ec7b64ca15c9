package app.logging2;

import com.velbeno.gifshow.log.StatLoggerConfig;

/**
 * The stat logger's setup with its defaults: uploads go through the event pipeline, reco logs are
 * not sent.
 */
public class DefaultStatLoggerConfig implements StatLoggerConfig {
}
