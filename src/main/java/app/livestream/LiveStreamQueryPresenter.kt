package app.livestream

import io.reactivex.disposables.Disposable

import api.ServiceFactory
import app.live.LiveApi
import app.liveroom.LiveContext
import app.util2.RxUtils

class LiveStreamQueryPresenter(liveContext: LiveContext) : LivePresenter(liveContext) {
    override fun onStart() {
        val liveApi = ServiceFactory.getService(LiveApi::class.java)
        // The disposable is kept in subscriptions alongside the presenter's other work.
        val disposable: Disposable = RxUtils.applySchedulers(
                liveApi.getLiveStat(liveContext?.liveStreamInfoHolder?.value?.liveStreamId))
                .subscribe(com.kwai.evmero.a_2(this))
        subscriptions.add(disposable)
    }
}
