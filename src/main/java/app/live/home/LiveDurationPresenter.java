package app.live.home;

import com.smile.gifmaker.mvps.presenter.BasePresenter;
import android.view.View;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.widget.TextTimer;

import holder.TimestampHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Drives the on-screen live duration from the sticky TimestampHolder event.
 */
public class LiveDurationPresenter extends BasePresenter {

    public TextTimer liveDurationView;

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        liveDurationView = view.findViewById(R.id.live_stream_liveduration);
    }

    @Override
    public void onBind() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
        liveDurationView.removeCallbacks(liveDurationView.mTicker);
    }

    /**
     * Sticky, so a TimestampHolder posted before register in onBind() is still delivered right after
     * registering.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(final TimestampHolder holder) {
        if (holder != null) {
            liveDurationView.setVisibility(View.VISIBLE);
            // Clears a pending run from an earlier event before restarting.
            liveDurationView.removeCallbacks(liveDurationView.mTicker);
            // The runnable runs once with the start set to now, and only after that does
            // mStartTime take the holder's timestamp.
            liveDurationView.mStartTime = liveDurationView.getCurrentTimeMs();
            liveDurationView.mTicker.run();
            liveDurationView.mStartTime = holder.timestamp;
        }
    }
}
