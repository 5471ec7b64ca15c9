package com.velbeno.gifshow.log;

/**
 * Log configuration of the stat logger; one kind of LogInitConfig.
 */
public interface StatLoggerConfig extends LogInitConfig {
}
