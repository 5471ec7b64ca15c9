/*
 * Fills the live home header with the anchor's avatar, nickname and ID. It observes anchorInfo on
 * the activity-scoped LiveHomeViewModel, which LiveStartPresenter shares. When a Resource with
 * status 2 carries profile info, the presenter copies the avatar URLs into CurrentLiveUser and
 * updates the three views. The observer is kept in a field so onUnbind can remove exactly that
 * instance.
 */
package app.live.home;

import com.smile.gifmaker.mvps.presenter.BasePresenter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import viewmodel.LiveHomeViewModel;
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.gifshow.user.auth.QCurrentUser;
import app.resource.Resource;
import user.CurrentLiveUser;
import app.util2.AppUtils;
import app.util2.CommonUtils2;
import com.kwai.oversea.bean.live.AnchorInfoResponse;

import butterknife.ButterKnife;

import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.image.KwaiImageViewExt;

import java.util.Objects;

public class UserInfoPresenter extends BasePresenter {

    public KwaiImageViewExt avatarView;
    public TextView kwaiIdView;
    public TextView nicknameView;
    private LiveHomeViewModel mViewModel;
    private Observer mAnchorInfoObserver;

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);

        avatarView = view.findViewById(R.id.live_home_avatar_id);
        kwaiIdView = view.findViewById(R.id.live_home_kwaiid_id);
        nicknameView = view.findViewById(R.id.live_home_nickname_id);
    }

    @Override
    public void onBind() {
        mViewModel = ViewModelProviders.of((FragmentActivity) getActivity(), LiveHomeViewModel.getFactory()).get(LiveHomeViewModel.class);
        mViewModel.anchorInfo.observe((LifecycleOwner) getActivity(), mAnchorInfoObserver = new Observer() {
            @Override
            public void onChanged(Object o) {
                // Resource<AnchorInfoResponse> resource
                Resource resource = (Resource) o;
                // Only status 2 updates the views. Other statuses, or a null resource, leave the
                // previous content shown.
                if (resource != null && 2 == resource.status) {
                    // The data is cast to AnchorInfoResponse. A response or profile info that is
                    // null skips all updates.
                    AnchorInfoResponse response = (AnchorInfoResponse) resource.data;

                    AnchorInfoResponse.ProfileInfo mInfo;
                    if (response != null && (mInfo = response.mInfo) != null) {
                        // The shared user is updated so other readers of CurrentLiveUser see
                        // the new avatar URLs. A null list keeps the old ones, but the image view
                        // is still given it.
                        QCurrentUser user = CurrentLiveUser.INSTANCE;
                        CDNUrl[] headUrls = response.mInfo.mHeadUrls;
                        Objects.requireNonNull(user);
                        if (headUrls != null) {
                            user.avatars = headUrls;
                        }
                        CommonUtils2.setPrefetchImages(avatarView, response.mInfo.mHeadUrls, null);
                        nicknameView.setText(response.mInfo.mUserName);
                        // The ID line reads as the localized label, a colon and a space, then the
                        // ID, for example "label: 12345".
                        kwaiIdView.setText(String.format("%s: %s", AppUtils.getFormattedString(R.string.kwai_id), response.mInfo.mKwaiId));
                    }
                }
            }
        });
    }

    @Override
    public void onUnbind() {
        // The observer was added with the activity as owner, so it is removed here explicitly when
        // the presenter unbinds before the activity ends.
        mViewModel.anchorInfo.removeObserver(mAnchorInfoObserver);
    }
}
