/*
 * On bind, requests the live stats for the current stream id on the networking scheduler, maps the
 * response through RxUtils and hands the result to a ConsumerDispatcher on the main thread; a
 * missing context or stream info passes a null id to the request.
 */
package app.livestream

import io.reactivex.disposables.Disposable

import api.ServiceFactory
import app.concurrent.AppSchedulers
import app.live.LiveApi
import app.live.LiveContext
import app.util2.RxUtils
import com.kwai.evmero.ConsumerDispatcher

class LiveStreamQueryPresenter(liveContext: LiveContext) : LivePresenter(liveContext) {
    override fun onBind() {
        val liveApi = ServiceFactory.getService(LiveApi::class.java)
        // The disposable is kept in disposables alongside the presenter's other work.
        val disposable: Disposable = RxUtils.applyMapper(
                liveApi.getLiveStat(liveContext?.streamInfo?.value?.liveStreamId))
                .subscribeOn(AppSchedulers.networkingScheduler)
                .observeOn(AppSchedulers.mainScheduler)
                .subscribe(ConsumerDispatcher(this))
        disposables.add(disposable)
    }
}
