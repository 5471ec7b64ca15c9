/*
 * Screen shown while a stream is live. Its layout is driven by the twelve presenters added in
 * initPresenters. It posts LiveFloatWinVisibleEvent on the EventBus with false on every resume and
 * true on every pause.
 */
package announcement;

import app.live.home.BackPressPresenter;
import app.live.home.GameGuidePresenter;
import app.live.home.LiveAnnouncementPresenter;
import app.live.home.LiveDurationPresenter;
import app.live.home.LiveMicButtonPresenter;
import app.live.home.LiveNetworkStatusPresenter;
import app.live.home.LivePrivacyButtonPresenter;
import app.live.home.LiveSharePresenter;
import app.live.home.LiveStreamImagesPresenter;
import app.live.home.LiveStreamInfoPresenter;
import app.live.home.ScreencastPresenter;

import fragment.BaseFragment;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.event.LiveFloatWinVisibleEvent;

import live.comment.LiveCommentPresenter;

import org.greenrobot.eventbus.EventBus;

public class LiveStreamFragment extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_live_stream;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted after super.onResume; the matching true event goes out in onPause, so each resume
        // is paired with one pause event.
        EventBus.getDefault().post(new LiveFloatWinVisibleEvent(false));
    }

    @Override
    public void initPresenters() {
        addPresenter(new LiveStreamInfoPresenter());
        addPresenter(new LiveDurationPresenter());
        addPresenter(new LiveSharePresenter());
        addPresenter(new LiveStreamImagesPresenter());
        // The comment presenter is given the id of the list view it fills in this layout.
        addPresenter(new LiveCommentPresenter(R.id.live_stream_comment_rv));
        addPresenter(new GameGuidePresenter(this));
        addPresenter(new BackPressPresenter(this));
        addPresenter(new ScreencastPresenter());
        addPresenter(new LiveNetworkStatusPresenter());
        addPresenter(new LiveAnnouncementPresenter(this));
        addPresenter(new LivePrivacyButtonPresenter());
        addPresenter(new LiveMicButtonPresenter());
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().post(new LiveFloatWinVisibleEvent(true));
    }
}
