package app.evmero.task;

import android.content.res.Configuration;

import app.core3.AppInfo;
import app.evmero.config.ValueProvider;

/**
 * Gives the analytics events their style type: the UI mode the app shows in, "dark" or "light".
 */
public final class EvmeroEventSender implements ValueProvider<String> {
    public static final EvmeroEventSender INSTANCE = new EvmeroEventSender();

    private EvmeroEventSender() {
    }

    @Override
    public String get() {
        if (AppInfo.application == null) {
            return "light";
        }
        int mode = AppInfo.application.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES ? "dark" : "light";
    }
}
