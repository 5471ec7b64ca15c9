/*
 * Maps each scheduler request onto RxJava's standard schedulers and onto Android's main-thread
 * scheduler.
 */
package app.album

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProviderImpl : SchedulerProvider {
    override fun io(): Scheduler = Schedulers.io()
    override fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
    /**
     * background returns the same io pool, so background work and io work share threads.
     */
    override fun background(): Scheduler = Schedulers.io()
    override fun newThread(): Scheduler = Schedulers.newThread()
}
