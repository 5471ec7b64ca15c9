/*
 * Hands out a new DeviceIdProvider on every getValue call.
 */
package app.device;

import value.ValueHolder;

public final class DeviceIdProviderFactory extends ValueHolder {
    @Override
    public Object getValue() {
        return new DeviceIdProvider();
    }
}
