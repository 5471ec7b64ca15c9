/*
 * Fills the live-finish summary views with the stream's stats, observed from liveStats on a
 * LiveViewModelHolder scoped to the fragment. The ViewModel factory is created once and kept in a
 * static field. Each Resource with status 2 and a non-null summary sets six text views, including
 * a duration split into hours, minutes and seconds. The observer is tied to the fragment's
 * lifecycle, so onUnbind has nothing to release.
 */
package app.live.home;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.live.model.LiveStatsResponse;

import fragment.BaseFragment;
import presenter.FragmentPresenter;
import app.resource.Resource;
import live.LiveTextUtils;
import viewmodel.LiveViewModelFactory;
import viewmodel.LiveViewModelHolder;

public class LiveFinishStatsPresenter extends FragmentPresenter {
    public TextView durationView;
    public TextView likeView;
    public TextView newFansView;
    public TextView popularityView;
    public TextView timeView;
    public TextView viewsView;

    public LiveFinishStatsPresenter(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.timeView = (TextView) view.findViewById(R.id.live_finish_time);
        this.newFansView = (TextView) view.findViewById(R.id.live_finish_newfans);
        this.viewsView = (TextView) view.findViewById(R.id.live_finish_views);
        this.popularityView = (TextView) view.findViewById(R.id.live_finish_popularity);
        this.likeView = (TextView) view.findViewById(R.id.live_finish_like);
        this.durationView = (TextView) view.findViewById(R.id.live_finish_duration);
    }

    @Override
    public void onBind() {
        BaseFragment fragment = this.fragment;
        // Created on the first bind and reused by every later bind through the static field.
        if (LiveViewModelHolder.factory == null) {
            LiveViewModelHolder.factory = new LiveViewModelFactory();
        }
        ViewModelProviders.of(fragment, LiveViewModelHolder.factory).get(LiveViewModelHolder.class).liveStats.observe(this.fragment, new Observer() {
            @Override
            public void onChanged(Object value) {
                Resource resource = (Resource) value;
                // Only status 2 updates the views; any other status leaves them as they are.
                if (2 == resource.status) {
                    LiveStatsResponse liveStatsResponse = (LiveStatsResponse) resource.data;
                    if (liveStatsResponse != null) {
                        LiveStatsResponse.LiveSummary liveSummary = liveStatsResponse.summary;
                        if (liveSummary != null) {
                            LiveFinishStatsPresenter.this.timeView.setText(String.valueOf(liveSummary.timeSerialFlag));
                            // The follower gain gets a leading plus sign; for example a
                            // followCount of 5 shows "+5".
                            LiveFinishStatsPresenter.this.newFansView.setText(new StringBuilder("+").append(liveStatsResponse.summary.followCount).toString());
                            LiveFinishStatsPresenter.this.viewsView.setText(String.valueOf(liveStatsResponse.summary.watchingUserCount));
                            LiveFinishStatsPresenter.this.popularityView.setText(String.valueOf(liveStatsResponse.summary.popularityCount));
                            LiveFinishStatsPresenter.this.likeView.setText(String.valueOf(liveStatsResponse.summary.likeUserCount));
                            TextView durationView = LiveFinishStatsPresenter.this.durationView;
                            // liveDuration is divided by 1000 into whole seconds, and the
                            // remainder is dropped. For example 3,725,999 gives 3725 s, which is 1
                            // hour with 125 s left, then 2 minutes and 5 seconds.
                            long totalSeconds = liveStatsResponse.summary.liveDuration / 1000;
                            // Hours do not wrap at 24; for example 90,000 s gives 25 hours.
                            long hours = totalSeconds / 3600;
                            long remainder = totalSeconds % 3600;
                            long minutes = remainder / 60;
                            long seconds = remainder % 60;
                            StringBuilder sb = new StringBuilder();
                            // Each part is passed through formatTwoDigits, and the parts are
                            // joined with colons in hours, minutes, seconds order.
                            sb.append(LiveTextUtils.formatTwoDigits(hours));
                            sb.append(':');
                            sb.append(LiveTextUtils.formatTwoDigits(minutes));
                            sb.append(':');
                            sb.append(LiveTextUtils.formatTwoDigits(seconds));
                            durationView.setText(sb.toString());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onUnbind() {
    }
}
