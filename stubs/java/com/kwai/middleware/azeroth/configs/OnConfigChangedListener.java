// Stand-in for the Azeroth config listener: told the new JSON of a pushed config key.
package com.kwai.middleware.azeroth.configs;

public interface OnConfigChangedListener {
    void onConfigChanged(String config);
}
