/*
 * Turns the result of one share attempt into user feedback and helper cleanup. Success shows a
 * success toast, cancel disposes and clears the helper's subscription, and error shows a failure
 * toast. The target passed to the constructor decides these rules, not the platform argument
 * handed to each callback.
 */
package app.share;

import app.core3.AppInfo;
import app.live.home.LiveShareCallback;

import com.kuaishou.android.toast.Toasts;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.share.LiveShareHelper;

import java.util.Map;
import java.util.Objects;

import shareplatform.MoreSharePlatform;
import shareplatform.SharePlatform;

/**
 * Every outcome first lets the sharing presenter go on (WhatsApp after Facebook), then shows a toast or clears
 * state.
 */
public class ShareCallbackHandler implements SharePlatform.ShareCallback {
  public final LiveShareHelper shareHelper;
  public final SharePlatform target;

  public ShareCallbackHandler(LiveShareHelper helper, SharePlatform platform) {
    this.shareHelper = helper;
    this.target = platform;
  }

  @Override
  public void onSuccess(SharePlatform platform, Map<String, Object> extras) {
    // The dialog listener is cast to LiveShareCallback, so a listener of any other type fails with
    // ClassCastException.
    if (shareHelper.dialogListener != null) {
      ((LiveShareCallback) shareHelper.dialogListener).presenter.shareToWhatsApp();
    }
    if (this.target instanceof MoreSharePlatform) {
      Object shareStats = shareHelper.shareStats;
      target.getType();
      Objects.requireNonNull(shareStats);
    }
    // A present, true flag toasts at once. Otherwise the toast shows unless the target name is one
    // of the two excluded names, so an excluded target with no flag shows nothing. A key present
    // with a null value fails on unboxing.
    if (extras.containsKey("showToastImmediately") && (Boolean) extras.get("showToastImmediately")) {
      Toasts.success(AppInfo.getApplication().getString(R.string.forward_successfully));
    } else if (!target.getName().equals("facebook_kwai") && !target.getName().equals("twitter")) {
      Toasts.success(AppInfo.getApplication().getString(R.string.forward_successfully));
    }
  }

  @Override
  public void onCancel(SharePlatform platform, Map<String, Object> extras) {
    if (shareHelper.dialogListener != null) {
      ((LiveShareCallback) shareHelper.dialogListener).presenter.shareToWhatsApp();
    }
    if (this.target instanceof MoreSharePlatform) {
      Object shareStats = shareHelper.shareStats;
      target.getType();
      Objects.requireNonNull(shareStats);
    }
    // The reference is cleared after disposing, so a second cancel skips the dispose.
    if (shareHelper.subscription != null) {
      shareHelper.subscription.dispose();
      shareHelper.subscription = null;
    }
  }

  @Override
  public void onError(Throwable error, Map<String, Object> extras) {
    if (shareHelper.dialogListener != null) {
      ((LiveShareCallback) shareHelper.dialogListener).presenter.shareToWhatsApp();
    }
    if (this.target instanceof MoreSharePlatform) {
      Object shareStats = shareHelper.shareStats;
      target.getType();
      Objects.requireNonNull(shareStats);
    }
    // Failure always toasts, whatever the extras hold.
    Toasts.error(AppInfo.getApplication().getString(R.string.forward_failed));
  }
}
