package sysinfo;

import value.ValueHolder;

/**
 * Provides the app's SystemInfo binding.
 */
public final class AppInfo extends ValueHolder<SystemInfo> {
    @Override
    public SystemInfo getValue() {
        return new SystemInfo() {
        };
    }
}
