/*
 * Provides a Runnable that does nothing, with one shared instance.
 */
package com.kwai.performance.stability.artti.monitor

class NoOpRunnable : Runnable {
  override fun run() {
    // no-op
  }

  companion object {
    /**
     * Exposes instance to Java as a plain static field.
     */
    @JvmField
    val instance = NoOpRunnable()
  }
}
