/*
 * Supplies the executor from AppExecutors.getCacheThreadPoolExecutor, fetched again on each call.
 */
package app.info

import app.callback.Callback2
import app.concurrent.AppExecutors
import java.util.concurrent.ExecutorService

internal object ExecutorProvider : Callback2<ExecutorService> {
  override fun invoke(): ExecutorService {
    return AppExecutors.getCacheThreadPoolExecutor()
  }
}
