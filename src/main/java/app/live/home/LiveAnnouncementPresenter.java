/*
 * Controls the announcement button and board dialog on the live screen. A sticky
 * LiveAnnouncementEvent supplies the AnnouncementConfig, shows the button and wires its throttled
 * clicks. A later LiveAnnouncementEditEvent opens the board dialog, but only once a config has
 * arrived. onBind reads the stream id from the launch intent and registers with EventBus; onUnbind
 * forgets the dialog and unregisters. The dialog, AnnouncementSaveCallback and
 * BoardDismissListener all work through this presenter's announcementConfig and boardDialog
 * fields.
 */
package app.live.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.kwai.evmero.ConsumerDispatcher;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.event.LiveAnnouncementEditEvent;
import com.kwai.oversea.live.event.LiveAnnouncementEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import announcement.AnnouncementBoardDialog;
import announcement.DismissListener;
import fragment.BaseFragment;
import fragment.BaseDialogFragment;
import presenter.FragmentPresenter;
import livedata.AnnouncementConfig;
import model.LiveStreamParams;
import ui.util.ClickThrottle;

public class LiveAnnouncementPresenter extends FragmentPresenter {
    /**
     * Stays null until a LiveAnnouncementEvent carrying a config arrives; AnnouncementSaveCallback
     * then updates it in place after each save.
     */
    public AnnouncementConfig announcementConfig;
    public String liveStreamId;
    public View announcementView;
    /**
     * Cached dialog, cleared by BoardDismissListener on cancel and by onUnbind; once it is
     * cleared, the next show builds a new one from the current config.
     */
    public AnnouncementBoardDialog boardDialog;

    public LiveAnnouncementPresenter(BaseFragment fragment) {
        super(fragment);
    }

    /**
     * Reuses the kept dialog if there is one. Listeners and the presenter are replaced on every show.
     * Needs announcementConfig set, which the edit event handler checks first.
     */
    public final void showBoardDialog() {
        if (this.boardDialog == null) {
            this.boardDialog = new AnnouncementBoardDialog(this.announcementConfig);
        }
        AnnouncementBoardDialog announcementBoardDialog = this.boardDialog;
        announcementBoardDialog.dismissListener = new DismissListener(this);
        announcementBoardDialog.cancelListener = new BoardDismissListener(this);
        announcementBoardDialog.presenter = this;
        BaseDialogFragment dialogFragment = this.boardDialog;
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        dialogFragment.dialogTag = "LiveStreamBoardFragment";
        dialogFragment.showDialog(childFragmentManager, "LiveStreamBoardFragment");
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.announcementView = view.findViewById(R.id.live_stream_board_btn);
    }

    @Override
    public void onBind() {
        Activity activity = getActivity();
        LiveStreamParams liveStreamParams = null;
        Intent intent;
        if (activity == null) {
            intent = null;
        } else {
            intent = getActivity().getIntent();
        }
        if (intent != null) {
            liveStreamParams = intent.getParcelableExtra("key_live_launch_param");
        }
        // A missing activity, intent or launch params leaves liveStreamId empty rather than
        // null.
        this.liveStreamId = liveStreamParams == null ? "" : liveStreamParams.liveStreamId;
        // Because LiveAnnouncementEvent is subscribed as sticky, EventBus delivers the last posted
        // one as part of this registration, so the button can appear at once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        // Dropping the reference means a later bind builds a fresh dialog rather than reusing one
        // tied to the old binding.
        this.boardDialog = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveAnnouncementEditEvent liveAnnouncementEditEvent) {
        // Edit requests that come before any config are dropped, because the dialog is built from
        // announcementConfig.
        if (this.announcementConfig != null) {
            showBoardDialog();
        }
    }

    /** Sticky, as the live query posts it: the room state may arrive before this screen binds. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LiveAnnouncementEvent liveAnnouncementEvent) {
        if (liveAnnouncementEvent != null && liveAnnouncementEvent.mAnnouncementConfig != null) {
            this.announcementConfig = liveAnnouncementEvent.mAnnouncementConfig;
            // announcementView must already be found in doBindView.
            this.announcementView.setVisibility(View.VISIBLE);
            Disposable subscribe = ClickThrottle.throttleClicks(this.announcementView, new ConsumerDispatcher(this));
            // Kept in disposables so the click subscription can be released together with the
            // presenter's other subscriptions.
            disposables.add(subscribe);
        }
    }
}
