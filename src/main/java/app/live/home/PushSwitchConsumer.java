/*
 * Handles clicks on the live prepare screen's cover and orientation controls, chosen by type.
 * Types 0 and 1 both start cover picking. Any other type flips the orientation switch and saves
 * the new state as "pushByVertical". It then shows a tip for the chosen orientation and schedules
 * a delayed task under the presenter's lock token. Finally it logs a VERTICAL_PUSH_SWITCH event
 * with the new state.
 */
package app.live.home;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import logging.CheckItEvent;
import app.storage.LivePreferences;
import app.util2.AppUtils;
import app.util5.MainHandler;
import app.util7.ParamsBuilder;

import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.log.LogManagerHolder;

import io.reactivex.functions.Consumer;

public final class PushSwitchConsumer implements Consumer {
    public final int type;
    public final LivePrepareCoverPresenter presenter;

    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0:
                this.presenter.pickCover();
                return;
            case 1:
                this.presenter.pickCover();
                return;
            default:
                LivePrepareCoverPresenter presenter = this.presenter;
                // The selected state itself is the setting. It is flipped first, and every later
                // read in this branch sees the new value.
                presenter.orientationSwitch.setSelected(!presenter.orientationSwitch.isSelected());
                boolean pushByVertical = presenter.orientationSwitch.isSelected();
                SharedPreferences.Editor editor = LivePreferences.prefs.edit();
                editor.putBoolean("pushByVertical", pushByVertical);
                editor.apply();
                presenter.orientationTips.setVisibility(View.VISIBLE);

                TextView tv = presenter.orientationTips;

                // The tip text is picked by the new state: one string when selected, the other
                // when not.
                int resId = presenter.orientationSwitch.isSelected() ? R.string.k_506904 : R.string.k_506903;

                CharSequence text = AppUtils.getTextSafe(resId);
                tv.setText(text);

                // Pending tasks posted under the same lock token are removed first, so rapid
                // toggles leave only one delayed task, 2000 ms after the last toggle.
                MainHandler.removeCallbacks(presenter.lock);
                MainHandler.postDelayed(new talvenix.chrome.base.task.DispatchTask(presenter), presenter.lock, 2000L);

                ILogManager logManager = LogManagerHolder.logManager;
                CheckItEvent checkItEvent = new CheckItEvent();
                checkItEvent.setAction("VERTICAL_PUSH_SWITCH");
                checkItEvent.setPage("PRE_PUSH");
                ParamsBuilder paramsBuilder = new ParamsBuilder();

                // The logged isVertical value is read again from the switch, so it matches the
                // saved setting.
                Boolean vertical2 = presenter.orientationSwitch.isSelected();
                paramsBuilder.params.put("isVertical", vertical2);
                ParamsBuilder params = paramsBuilder;
                String paramsString = params.build();
                checkItEvent.setParams(paramsString);

                logManager.logEvent(checkItEvent);
        }
    }

    public PushSwitchConsumer(LivePrepareCoverPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }
}
