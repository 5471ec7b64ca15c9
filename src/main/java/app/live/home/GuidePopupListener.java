/*
 * Visibility listener for the orientation-switch guide bubble. onShow stores
 * hasShowOrientationSwitchGuide as true, which makes LivePrepareCoverPresenter skip the bubble on
 * later binds. Dismiss-before-animation, discard and pending events are passed to
 * VisibilityNotifier with this listener and the popup, and onDismiss does nothing.
 */
package app.live.home;

import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.PopupInterface;

import popup.VisibilityNotifier;

import androidx.annotation.NonNull;
import app.util6.PreferenceUtil;
import app.storage.LivePreferences;

public class GuidePopupListener implements PopupInterface.OnVisibilityListener {
  public GuidePopupListener(LivePrepareCoverPresenter livePrepareCoverPresenter) {
  }

  @Override
  public void onDismiss(@NonNull Popup popup, int reason) {
  }

  @Override
  public void onDismissBeforeAnim(Popup popup, int reason) {
    VisibilityNotifier.notifyVisibilityChanged(this, popup, reason);
  }

  @Override
  public void onDiscard(Popup popup) {
    VisibilityNotifier.notifyShow(this, popup);
  }

  @Override
  public void onPending(Popup popup) {
    VisibilityNotifier.notifyShown(this, popup);
  }

  @Override
  public void onShow(@NonNull Popup popup) {
    PreferenceUtil.saveBoolean(LivePreferences.prefs, "hasShowOrientationSwitchGuide", true);
  }
}
