/*
 * Reacts to an earn-money option being checked or unchecked on the live preview page. It keeps the
 * saved selected type in LivePreferences in step with the checkbox and pushes each newly checked
 * key to the presenter's selection subject. It then logs an EARN_BUTTON click event that carries
 * the option key and whether the option was selected or cancelled.
 */
package announcement;

import android.widget.CompoundButton;

import app.storage.LivePreferences;
import app.util5.StringUtils;
import app.util7.ParamsBuilder;

import com.kwai.oversea.live.fragment.LiveEarnMoneyFragment;
import com.velbeno.gifshow.log.ILogManager;
import com.velbeno.gifshow.log.LogManagerHolder;

import model.CartComponent;

import logging.CheckItEvent;

public final class EarnMoneyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CartComponent model;
    public final LiveEarnMoneyFragment.LiveEarnMoneyItemPresenter presenter;

    public EarnMoneyCheckedListener(CartComponent cartComponent, LiveEarnMoneyFragment.LiveEarnMoneyItemPresenter liveEarnMoneyItemPresenter) {
        this.model = cartComponent;
        this.presenter = liveEarnMoneyItemPresenter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        CartComponent cartComponent = this.model;
        LiveEarnMoneyFragment.LiveEarnMoneyItemPresenter liveEarnMoneyItemPresenter = this.presenter;
        // Unchecking an option whose key is not the saved selection does nothing and logs nothing;
        // only a check, or an uncheck of the saved key, changes state.
        if (isChecked || LivePreferences.getSelectedEarnMoneyType() == cartComponent.mKey) {
            if (isChecked) {
                LivePreferences.setSelectedEarnMoneyType(cartComponent.mKey);
                // Subscribers of the presenter's subject receive the newly chosen key.
                liveEarnMoneyItemPresenter.getSelectedSubject().onNext(cartComponent.mKey);
            } else {
                // Zero is stored as the cleared selection when the saved option is unchecked.
                LivePreferences.setSelectedEarnMoneyType(0);
            }
            ILogManager logManager = LogManagerHolder.logManager;
            CheckItEvent jsonFieldImpl = new CheckItEvent();
            jsonFieldImpl.setElement("EARN_BUTTON");
            jsonFieldImpl.setPage("LIVE_PREVIEW");
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            Integer num = cartComponent.mKey;
            paramsBuilder.params.put("act_type", num);
            // click_type is "selected" for a check and "cancel" for an uncheck, e.g. unchecking
            // key 3 logs act_type 3 with click_type cancel.
            String clickType = "cancel";
            if (isChecked) {
                clickType = "selected";
            }
            paramsBuilder.params.put("click_type", StringUtils.emptyIfNull(clickType));
            jsonFieldImpl.setParams(paramsBuilder.build());
            logManager.logEvent(jsonFieldImpl);
        }
    }
}
