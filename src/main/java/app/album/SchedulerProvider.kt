/*
 * Contract that exposes four RxJava schedulers, so callers can be given other schedulers without
 * changing their code.
 */
package app.album

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun io(): Scheduler
    fun mainThread(): Scheduler
    fun background(): Scheduler
    fun newThread(): Scheduler
}
