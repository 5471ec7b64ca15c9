/*
 * Overlays a mask below the photo picker title bar of the AlbumFragment and fades it with alpha
 * values pushed into alphaSubject. onLifecycleChanged adds the mask to the host's title bar view
 * and subscribes to the subject, and onDetach disposes that subscription. Subscriber errors are
 * only logged.
 */
package ui

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.kwai.kibt.livepartner.game.R
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import com.velbeno.utility.AppConstants
import app.lifecycle2.LifecycleHolder

class MaskPresenter(host: AlbumFragment) : LifecycleHolder<AlbumFragment>(host) {

    var alphaDisposable: Disposable? = null

    var maskView: LinearLayout? = null

    /**
     * A PublishSubject delivers only values sent after subscription, so alpha pushed before
     * onLifecycleChanged is never applied.
     */
    val alphaSubject: PublishSubject<Float> = PublishSubject.create()

    override fun onLifecycleChanged(owner: LifecycleOwner?) {
        // Each lifecycle change inflates a fresh full-size mask below the title bar.
        maskView  = View.inflate(data.context, R.layout.ksa_mask_view_layout, null) as LinearLayout
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        params.addRule(RelativeLayout.BELOW, R.id.photo_picker_title_bar)
        (data.titleBar as RelativeLayout).addView(maskView, params)
        alphaDisposable = alphaSubject.subscribe(Consumer {
            AppConstants.LOG_FLAG
            maskView?.alpha = it
            // An alpha of exactly 0 sets the mask to GONE, so it takes no layout space; any other
            // value, even 0.01, makes it visible.
            maskView!!.visibility = if (it == 0f) View.GONE else View.VISIBLE
        }, ErrorLogConsumer)
    }

    override fun onDetach() {
        alphaDisposable?.dispose()
    }

    object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AppConstants.logError("@crash", t)
        }
    }
}
