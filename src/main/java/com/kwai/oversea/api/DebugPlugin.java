/*
 * Plugin contract for opening a debug page, with an availability check.
 */
package com.kwai.oversea.api;

import pluginapi.PluginApi;

public interface DebugPlugin extends PluginApi {
    void showDebugPage();
    boolean isAvailable();
}
