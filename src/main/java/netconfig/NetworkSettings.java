package netconfig;

import api.ConfigProvider;

/** Network settings installed by NetworkInitModule and read by the REST service factory. */
public final class NetworkSettings {
    public static final NetworkSettings INSTANCE = new NetworkSettings();

    public static volatile ConfigProvider configProvider;
    /** Share of API cost events that are reported. */
    public static volatile float statSampleRatio;
    /** Share of successful API cost events that are reported. */
    public static volatile float statSuccessSampleRatio;

    private NetworkSettings() {
    }
}
