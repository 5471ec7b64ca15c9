// Stand-in for the Obiwan log SDK's BaseConfigurator: the current task settings and the
// listeners of each setting.
package com.kwai.logger;

import app.taskconfig.TaskSettings;

import java.util.EnumMap;
import java.util.Set;

public final class BaseConfigurator {
    /** Settings that listeners can follow. */
    public enum ConfigKey {
        CHECK_INTERVAL
    }

    public interface ConfigUpdateListener {
        void onUpdate();
    }

    /** The current retry and polling settings; replaced as a whole when a new config arrives. */
    public static volatile TaskSettings.RetryConfig config = new TaskSettings.RetryConfig();

    public static final EnumMap<ConfigKey, Set<ConfigUpdateListener>> configListeners =
            new EnumMap<>(ConfigKey.class);

    private BaseConfigurator() {
    }
}
