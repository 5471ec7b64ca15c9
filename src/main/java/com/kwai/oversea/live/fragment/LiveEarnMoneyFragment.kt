/*
 * Shows a panel that lists sell-cart components read from LivePreferences in a RecyclerView. Each
 * row presenter shows a component's icon and title and checks its box when the component's key
 * matches the stored selected type. All presenters of one adapter share a single selectedSubject,
 * so each emitted key checks the matching bound row and unchecks the rest. Every bind logs a
 * CheckItEvent, and unbind stops the subscription and removes the listener.
 */
package com.kwai.oversea.live.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import announcement.EarnMoneyCheckedListener
import app.storage.LivePreferences
import app.util5.StringUtils
import app.util5.ViewInflater
import app.util7.ParamsBuilder
import app.util7.ResourceUtils
import com.google.gson.reflect.TypeToken
import base.BasePanelFragment
import com.kwai.evmero.ConsumerDispatcher
import com.kwai.kibt.livepartner.game.R
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.log.LogManagerHolder
import com.velbeno.gifshow.recycler.PresenterAdapter
import com.velbeno.gifshow.recycler.RecyclerPresenter
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import logging.CheckItEvent
import model.CartComponent
import ui.util.ClickThrottle

class LiveEarnMoneyFragment : BasePanelFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.live_pre_push_earn_money_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The panel hides its title bar and divider and takes a fixed height of 420dp, converted
        // to pixels.
        showTitleBar = false
        showDivider = false
        panelHeight = ResourceUtils.dpToPx(420f)

        val listView = view.findViewById<RecyclerView>(R.id.earn_money_item_list_view)!!
        val adapter = EarnMoneyAdapter()
        // ModelListTypeToken supplies the full List<CartComponent> type, so the element type is
        // there for the code that reads the stored list.
        val list: List<CartComponent>? = LivePreferences.getSellCartComponents(ModelListTypeToken().type)
        // A missing list aborts view creation with IllegalArgumentException instead of showing an
        // empty panel.
        if (list == null) {
            throw IllegalArgumentException("can not set null list")
        }
        // Clearing first makes the adapter hold exactly this list, with no items left from an
        // earlier fill.
        adapter.items.clear()
        adapter.items.addAll(list)
        listView.adapter = adapter
    }

    /**
     * Subclassing is what lets TypeToken capture List<CartComponent>; a plain generic type would
     * lose its element type at runtime.
     */
    class ModelListTypeToken : TypeToken<List<CartComponent>>()

    class EarnMoneyAdapter : PresenterAdapter<CartComponent>() {

        /**
         * Created with no initial value, so until a key is emitted, rows take their checked state
         * only from the stored preference. Every presenter this adapter creates shares this one
         * subject.
         */
        @JvmField
        val selectedSubject: BehaviorSubject<Int> = BehaviorSubject.create()

        override fun createPresenter(viewType: Int): RecyclerPresenter<CartComponent> {
            return LiveEarnMoneyItemPresenter(selectedSubject)
        }

        override fun createView(parent: ViewGroup, viewType: Int): View {
            return ViewInflater.inflate(parent, R.layout.earn_money_item_layout)
        }
    }

    class LiveEarnMoneyItemPresenter(val selectedSubject: BehaviorSubject<Int>) : RecyclerPresenter<CartComponent>() {
        /**
         * These views are set once in onCreate and stay null if the layout lacks the id, so every
         * later use goes through a safe call.
         */
        @JvmField
        var switchView: AppCompatCheckBox? = null
        var iconView: KwaiImageView? = null
        var titleView: TextView? = null
        var selectedDisposable: Disposable? = null

        override fun onCreate() {
            iconView = findViewById(R.id.pre_push_earn_money_item_icon) as KwaiImageView?
            titleView = findViewById(R.id.pre_push_earn_money_item_title) as TextView?
            switchView = findViewById(R.id.pre_push_earn_money_item_switch) as AppCompatCheckBox?
        }

        override fun onBind(model: CartComponent, callerContext: Any) {
            switchView?.isChecked = LivePreferences.getSelectedEarnMoneyType() == model.mKey
            // Runs again whenever a new selected key is emitted; as a BehaviorSubject, it also
            // replays the latest key on subscribe. Disposed on unbind, so a rebound row drops the
            // old row's key.
            selectedDisposable = selectedSubject.subscribe { selectedItem ->
                switchView?.isChecked = selectedItem == model.mKey
            }
            iconView?.run {
                if (model.mIconUrl == null) {
                    controller = null
                } else {
                    bindUri(Uri.parse(model.mIconUrl), 0, 0, null)
                }
            }
            titleView?.text = model.mTitle
            ClickThrottle.throttleClicks(rootView, ConsumerDispatcher(this))

            // Attached after the checked state is set above, and the previous row's listener is
            // removed on unbind, so those assignments in this bind are reported to no listener.
            switchView?.setOnCheckedChangeListener(EarnMoneyCheckedListener(model, this))

            // The logged click_type reads the box after both checks above, so the subject's latest
            // key wins over the stored preference. With stored type A and last emitted key B, row
            // A logs cancel and row B logs selected.
            LogManagerHolder.logManager.logEvent(CheckItEvent().apply {
                setAction("EARN_BUTTON")
                setPage("LIVE_PREVIEW")
                val params = ParamsBuilder()
                params.params.put("act_type", model.mKey)
                params.params.put("click_type", StringUtils.emptyIfNull(if (switchView?.isChecked == true) "selected" else "cancel"))
                setParams(params.build())
            })
        }

        override fun onUnbind() {
            selectedDisposable?.dispose()
            switchView?.setOnCheckedChangeListener(null)
        }
    }
}
