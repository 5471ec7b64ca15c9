/*
 * Exposes shared RxJava schedulers as static fields, each created once when the object is first
 * used. Two serve the main thread and the rest are backed by AppExecutors pools. asyncScheduler,
 * cacheScheduler, coverScheduler and computationScheduler each wrap getIoExecutor() in their own
 * Scheduler. backgroundScheduler reuses the asyncScheduler instance itself.
 */
@file:SuppressLint("AppSchedulerDetector")

package app.concurrent

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AppSchedulers {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    val mainScheduler: Scheduler = AndroidSchedulers.mainThread()

    @JvmField
    val mainThreadScheduler: Scheduler = Schedulers.from { runOnUiThreadAtFront(it) }

    @JvmField
    val networkingScheduler: Scheduler = Schedulers.from(AppExecutors.newFixedPool("networking", 4))

    @JvmField
    val asyncScheduler: Scheduler = Schedulers.from(AppExecutors.getIoExecutor())

    @JvmField
    val uploadScheduler: Scheduler = Schedulers.from(AppExecutors.newSinglePool("upload"))

    @JvmField
    val cacheScheduler: Scheduler = Schedulers.from(AppExecutors.getIoExecutor())

    @JvmField
    val backgroundScheduler: Scheduler = asyncScheduler

    @JvmField
    val imageCropScheduler: Scheduler = Schedulers.from(AppExecutors.newFixedPool("photo-crop", 4))

    @JvmField
    val coverScheduler: Scheduler = Schedulers.from(AppExecutors.getIoExecutor())

    @JvmField
    val computationScheduler: Scheduler = Schedulers.from(AppExecutors.getIoExecutor())

    /** Runs at once on the main thread, otherwise ahead of everything queued there. */
    private fun runOnUiThreadAtFront(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            mainHandler.postAtFrontOfQueue(task)
        }
    }
}
