/*
 * Shows the anchor's coin and follower counts on the live home screen by observing anchorInfo on a
 * LiveHomeViewModel scoped to the host activity. doBindView must find both TextViews before onBind
 * starts observing. onUnbind removes the observer and drops the view model, so a later bind starts
 * fresh.
 */
package app.live.home;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.bean.live.AnchorInfoResponse;
import com.smile.gifmaker.mvps.presenter.BasePresenter;

import app.resource.Resource;
import app.util5.StringUtils;
import viewmodel.LiveHomeViewModel;

public class HomeCountPresenter extends BasePresenter {
    public TextView coinCountView;
    public TextView followersCountView;
    /**
     * Both fields are kept so that onUnbind can remove exactly the observer that onBind added.
     */
    private LiveHomeViewModel mViewModel;
    private Observer mAnchorInfoObserver;

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        this.coinCountView = (TextView) view.findViewById(R.id.live_home_coin_count);
        this.followersCountView = (TextView) view.findViewById(R.id.live_home_followers_count);
    }

    @Override
    public void onBind() {
        // The casts require the host activity to be both a FragmentActivity and a LifecycleOwner.
        // Observing with the activity ties updates to the activity's lifetime, and the
        // observer is removed again on unbind.
        mViewModel = ViewModelProviders.of((FragmentActivity) getActivity(), LiveHomeViewModel.getFactory()).get(LiveHomeViewModel.class);
        mViewModel.anchorInfo.observe((LifecycleOwner) getActivity(), mAnchorInfoObserver = new Observer() {
            @Override
            public void onChanged(Object value) {
                Resource resource = (Resource) value;
                AnchorInfoResponse anchorInfoResponse;
                AnchorInfoResponse.ProfileInfo profileInfo;
                // A null value is skipped, which leaves the counts as they were.
                if (resource == null) {
                    return;
                }
                // Only status 2 with both a response and its profile info changes the text; any
                // other status leaves the previous counts on screen.
                if (2 == resource.status && (anchorInfoResponse = (AnchorInfoResponse) resource.data) != null && (profileInfo = anchorInfoResponse.mInfo) != null) {
                    // mKCoin is shown when it is not empty, otherwise the plain mCoin value is
                    // shown; for example an empty mKCoin with mCoin 12 shows "12".
                    if (StringUtils.isEmpty(profileInfo.mKCoin)) {
                        HomeCountPresenter.this.coinCountView.setText(String.valueOf(anchorInfoResponse.mInfo.mCoin));
                    } else {
                        HomeCountPresenter.this.coinCountView.setText(String.valueOf(anchorInfoResponse.mInfo.mKCoin));
                    }
                    HomeCountPresenter.this.followersCountView.setText(String.valueOf(anchorInfoResponse.mInfo.mFansCount));
                }
            }
        });
    }

    @Override
    public void onUnbind() {
        // Guards a second unbind, or an unbind with no bind before it, when both fields are
        // already null.
        if (mViewModel != null && mAnchorInfoObserver != null) {
            mViewModel.anchorInfo.removeObserver(mAnchorInfoObserver);
        }
        mAnchorInfoObserver = null;
        mViewModel = null;
    }
}
