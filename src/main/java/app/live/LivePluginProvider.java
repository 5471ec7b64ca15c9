/*
 * ValueHolder whose getValue builds a new LivePluginImpl on every call.
 */
package app.live;

import com.kwai.oversea.live.LivePluginImpl;

import value.ValueHolder;

public final class LivePluginProvider extends ValueHolder {

    @Override
    public Object getValue() {
        return new LivePluginImpl();
    }
}
