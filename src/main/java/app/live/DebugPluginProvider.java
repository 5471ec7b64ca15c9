/*
 * ValueHolder whose getValue builds a new DebugPluginImpl on every call.
 */
package app.live;

import com.kwai.oversea.live.DebugPluginImpl;

import value.ValueHolder;

public final class DebugPluginProvider extends ValueHolder {

    @Override
    public Object getValue() {
        return new DebugPluginImpl();
    }
}
