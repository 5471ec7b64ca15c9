package com.kwai.oversea.api;

import plugin.Plugin;

/**
 * Debug page entry point. isAvailable reports whether this plugin can be used.
 */
public interface DebugPlugin extends Plugin {
    void showDebugPage();
    boolean isAvailable();
}
