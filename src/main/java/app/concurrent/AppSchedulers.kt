@file:SuppressLint("AppSchedulerDetector")

package app.concurrent

import android.annotation.SuppressLint
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

val mainScheduler: Scheduler = MAIN

/**
 * Tasks are posted through runOnUiThreadAtFront rather than the MAIN scheduler.
 */
val mainThreadScheduler: Scheduler = Schedulers.from { Utils.runOnUiThreadAtFront(it) }
val networkingScheduler: Scheduler = NETWORKING
val asyncScheduler: Scheduler = IO
val uploadScheduler: Scheduler = UPLOAD
/**
 * This, coverScheduler and computationScheduler all wrap AppExecutors.getIoExecutor().
 */
val cacheScheduler: Scheduler = Schedulers.from(AppExecutors.getIoExecutor())
val backgroundScheduler: Scheduler = IO
/**
 * Fixed pool of 4 threads named "photo-crop".
 */
val imageCropScheduler = Schedulers.from(AppExecutors.newFixedPool("photo-crop", 4))
val coverScheduler = Schedulers.from(AppExecutors.getIoExecutor())
val computationScheduler = Schedulers.from(AppExecutors.getIoExecutor())
