/*
 * Marker type with no methods, taken by ILogManager.init.
 */
package com.velbeno.gifshow.log;

public interface LogInitConfig {
}
