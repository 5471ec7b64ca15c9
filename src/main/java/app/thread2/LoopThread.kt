/*
 * Starts one shared background-priority HandlerThread when the companion is first used, and
 * exposes a Handler bound to its looper.
 */
package app.thread2

import android.os.Handler
import android.os.HandlerThread
import android.os.Process

class LoopThread : HandlerThread(
    "LoopThread",
    Process.THREAD_PRIORITY_BACKGROUND
) {

  companion object {
    val loopThread = LoopThread()
    val handler: Handler

    init {
      loopThread.start()
      handler = Handler(loopThread.looper)
    }
  }
}
