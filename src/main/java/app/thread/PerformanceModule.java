package app.thread;

/**
 * Base of a performance monitor. AppContext initialises it with the shared config and its own
 * config and keeps it in AppContext.modules; KSApp and PerformMonitorFirstInitModule then hand it
 * the application's attach and create phases.
 */
public abstract class PerformanceModule<C> {
    public PerformanceConfig commonConfig;
    public C monitorConfig;
    public volatile boolean isInitialized;

    public void init(PerformanceConfig commonConfig, C monitorConfig) {
        this.commonConfig = commonConfig;
        this.monitorConfig = monitorConfig;
        this.isInitialized = true;
    }

    public PerformanceConfig getCommonConfig() {
        return commonConfig;
    }

    public C getMonitorConfig() {
        return monitorConfig;
    }

    public void onApplicationPreAttachContext() {
    }

    public void onApplicationPostAttachContext() {
    }

    public void onApplicationPreCreate() {
    }

    public void onApplicationPostCreate() {
    }
}
