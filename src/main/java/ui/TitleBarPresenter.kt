/*
 * Drives the AlbumFragment's title bar from two BehaviorSubjects. heightSubject scales the title
 * bar container's height, and alphaSubject sets the alpha of the selected-items container. The
 * host views are looked up lazily and cached. Subscriptions are made in onLifecycleChanged and
 * disposed in onDetach. Because both subjects replay their latest value, a value pushed before
 * subscribing is applied as soon as the subscription is made.
 */
package ui

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.kwai.kibt.livepartner.game.R
import com.velbeno.utility.AppConstants
import album.stats.ScreenUtils
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import app.lifecycle2.LifecycleHolder

    class TitleBarPresenter(host: AlbumFragment) : LifecycleHolder<AlbumFragment>(host) {

    /**
     * Each lookup runs on first read only, so a view the host replaces later is not picked up.
     */
    val titleBarView: View? by lazy {
        host.getHostViews().titleBarView
    }

    val titleBarContainer: ViewGroup? by lazy {
        host.getHostViews().titleBarContainer
    }

    val maskContainer: View? by lazy {
        host.getHostViews().maskContainer
    }

    val selectedContainerView: View? by lazy {
        host.getHostViews().selectedContainer?.view
    }

    var heightDisposable: Disposable? = null
    var alphaDisposable: Disposable? = null

    /**
     * Unlike a PublishSubject, a BehaviorSubject hands its latest value to each new subscriber.
     */
    val heightSubject: BehaviorSubject<Float> = BehaviorSubject.create()
    val alphaSubject: BehaviorSubject<Float> = BehaviorSubject.create()

    override fun onLifecycleChanged(lifecycleOwner: LifecycleOwner?) {

        heightDisposable = heightSubject.subscribe(Consumer {
            var lp        = titleBarContainer?.layoutParams
            val fHeight   = ScreenUtils.getDimenPixels(R.dimen.ksa_title_bar_height)
            var vLayoutParams = lp as? ViewGroup.MarginLayoutParams
            // The value is a fraction of the configured title bar height. For example, 0.5 with a
            // 100 px dimension gives 50 px, and toInt truncates 33.3 to 33.
            vLayoutParams?.height = (fHeight * it).toInt()
            titleBarContainer?.layoutParams = vLayoutParams
        }, ErrorLogConsumer)

        alphaDisposable = alphaSubject.subscribe(Consumer {
            // When the selected container is null, the value is dropped.
            selectedContainerView?.alpha = it
        }, ErrorLogConsumer2)
    }

    override fun onDetach() {
        heightDisposable?.dispose()
        alphaDisposable?.dispose()
    }

    object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AppConstants.logError("@crash", t)
        }
    }

    object ErrorLogConsumer2 : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AppConstants.logError("@crash", t)
        }
    }
}
