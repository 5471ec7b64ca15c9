/*
 * Sets up the monitor module: after base initialization it posts a delayed no-op to HandlerUtil,
 * then hands the monitor config to JvmtiHelper.
 */
package com.kwai.performance.stability.artti.monitor

import app.thread.PerformanceConfig
import app.thread.PerformanceModule
import monitorconfig.MonitorConfig
import threading.HandlerUtil
import java.util.concurrent.TimeUnit

class ArttiMonitor : PerformanceModule<MonitorConfig>() {
    // Posting a no-op task makes sure the worker handler gets created.
    private fun ensureWorkerHandlerLoaded() {
        // The one-minute delay is harmless because the shared instance's run body is empty.
        HandlerUtil.postDelayed(NoOpTask.instance, TimeUnit.MINUTES.toMillis(1))
    }

    override fun init(commonConfig: PerformanceConfig, monitorConfig: MonitorConfig) {
        super.init(commonConfig, monitorConfig)
        ensureWorkerHandlerLoaded()
        JvmtiHelper.setArttiMonitorConfig(monitorConfig)
    }

}
