package com.velbeno.gifshow.apm.startup

import com.kwai.performance.fluency.startup.monitor.tracker.BusinessTracker

/** The app's business-stage tracker of the startup monitor. */
object StartupBusinessTracker : BusinessTracker()
