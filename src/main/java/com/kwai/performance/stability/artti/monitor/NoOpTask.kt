/*
 * An empty Runnable with one shared instance, used for placeholder handler posts.
 */
package com.kwai.performance.stability.artti.monitor

class NoOpTask : Runnable {
    override fun run() {
    }

    companion object {
        @JvmField
        val instance = NoOpTask()
    }
}
