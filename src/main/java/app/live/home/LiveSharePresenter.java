package app.live.home;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.share.LiveShareHelper;
import com.smile.gifmaker.mvps.presenter.BasePresenter;
import com.velbeno.gifshow.activity.GifshowActivity;

import model.LiveStreamParams;
import app.util5.StringUtils;

/**
 * Starts at most one share after bind, using key_live_launch_param from the launch intent. In
 * shareFlags, bit 1 means Facebook and bit 2 means WhatsApp.
 */
public class LiveSharePresenter extends BasePresenter {
  public String liveStreamId;

  public int shareFlags;

  @Override
  public void doBindView(View rootView) {
    ButterKnife.bind(this, rootView);
  }

  @Override
  public void onBind() {
    Intent intent = null;
    if (getActivity() != null) {
      intent = getActivity().getIntent();
    }
    LiveStreamParams params = null;
    if (intent != null) {
      params = intent.getParcelableExtra("key_live_launch_param");
    }

    if (params != null) {
      liveStreamId = params.liveStreamId;
      shareFlags = params.shareFlags;
      // Flags of 0 or an empty stream id share nothing. Facebook goes first; with flags 3 the
      // WhatsApp share follows once the Facebook one finishes (LiveShareCallback).
      if (shareFlags != 0 && !StringUtils.isEmpty(liveStreamId)) {
        // whether to share on facebook
        if ((shareFlags & 1) != 0) {
          LiveShareHelper shareHelper =
              new LiveShareHelper((GifshowActivity) getActivity());
          shareHelper.liveStreamId = liveStreamId;
          shareHelper.dialogListener = new LiveShareCallback(this);
          shareHelper.share(R.id.platform_id_facebook);
        }
        else {
          shareToWhatsApp();
        }
      }
    }
  }

  @Override
  public void onUnbind() {
    
  }

  /**
   * Called when bit 1 is clear, or after the Facebook share finished. Flags of 4 pass the outer
   * check but share nothing.
   */
  public final void shareToWhatsApp() {
    // bit 2 of the flags requests sharing on WhatsApp
    if ((shareFlags & 2) != 0) {
      LiveShareHelper shareHelper =
          new LiveShareHelper((GifshowActivity) getActivity());
      shareHelper.liveStreamId = liveStreamId;
      shareHelper.share(R.id.platform_id_whatsapp);
    }
  }
}
