/*
 * Home screen for the live host. On view creation it registers for login events and loads anchor
 * info through an activity-scoped view model while a cancelable loading dialog is shown. Success
 * copies the profile into the current user, auth store and tracker, then reopens per-user live
 * preferences if the user changed. Failure goes to relogin handling, and both outcomes close the
 * dialog; each later login event reloads.
 */
package announcement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import auth.AuthStore;
import user.CurrentLiveUser;

import app.errors.ErrorHandler;
import app.live.home.UserInfoPresenter;
import app.live.home.HomeCountPresenter;
import app.live.home.LiveStartPresenter;
import app.live.home.LogoutPresenter;
import app.resource.Resource;
import app.util5.StringUtils;

import fragment.BaseFragment;

import com.facebook.imagepipeline.producers.LoadingDialogHelper;
import com.kwai.kibt.livepartner.game.R;
import com.kwai.oversea.bean.live.AnchorInfoResponse;
import com.velbeno.gifshow.event.LoginEvent;
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.gifshow.user.auth.QCurrentUser;

import live.LivePreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.PreferenceContext;

import tracking.UserTracker;


import viewmodel.LiveHomeViewModel;

public class LiveHomeFragment extends BaseFragment {

    /**
     * Taken from the activity's store, so it outlives this fragment's view and is shared with
     * anything else in the activity that asks for LiveHomeViewModel.
     */
    public LiveHomeViewModel viewModel;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_live_home;
    }

    @Override
    public void initPresenters() {
        addPresenter(new UserInfoPresenter());
        addPresenter(new HomeCountPresenter());
        addPresenter(new LiveStartPresenter());
        addPresenter(new LogoutPresenter());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with register in onViewCreated; without it the bus keeps calling onEvent on a
        // fragment whose view is gone, and the next onViewCreated would find it still registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().register(this);

        // Because of the activity scope, the view model and its anchorInfo survive view
        // recreation, yet load is still called each time the view is created.
        viewModel = ViewModelProviders.of(getActivity(), LiveHomeViewModel.getFactory()).get(LiveHomeViewModel.class);
        viewModel.load();

        LoadingDialogHelper fragmentHelper = new LoadingDialogHelper();
        fragmentHelper.fragmentManager = getFragmentManager();
        fragmentHelper.cancelable = true;
        // The dialog is dismissed only when the observer receives status 2 or 3; any other status
        // leaves it showing.
        fragmentHelper.show();

        // The view is the lifecycle owner, so updates stop when this view is destroyed.
        viewModel.anchorInfo.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                if (resource != null) {
                    switch (resource.status) {
                        // Status 2 carries the anchor info; each profile field is copied only when
                        // present, and the dialog closes even if data or mInfo is null.
                        case 2: {
                            Object data = resource.data;
                            if (data != null) {
                                AnchorInfoResponse.ProfileInfo mInfo = ((AnchorInfoResponse) data).mInfo;
                                if (mInfo != null) {
                                    QCurrentUser idUser = CurrentLiveUser.INSTANCE;
                                    String mUserId = mInfo.mUserId;
                                    // An empty id is skipped, so the auth store, current user and
                                    // tracker keep their previous id.
                                    if (!StringUtils.isEmpty(mUserId)) {
                                        AuthStore.INSTANCE.setId(mUserId);
                                        idUser.mId = mUserId;
                                        UserTracker.instance.setUserId(mUserId);
                                    }
                                    QCurrentUser nameUser = CurrentLiveUser.INSTANCE;
                                    String mUserName = mInfo.mUserName;
                                    if (mUserName != null) {
                                        AuthStore.INSTANCE.setName(mUserName);
                                        nameUser.mName = mUserName;
                                        synchronized (nameUser) {}
                                        UserTracker.instance.setUserName(mUserName);
                                    }
                                    QCurrentUser headUser = CurrentLiveUser.INSTANCE;
                                    CDNUrl[] mHeadUrls = mInfo.mHeadUrls;
                                    if (mHeadUrls != null) {
                                        headUser.avatars = mHeadUrls;
                                    }
                                    // Fan count and the key_kwaiid preference are written without
                                    // any check.
                                    CurrentLiveUser.INSTANCE.mFansCount = mInfo.mFansCount;
                                    QCurrentUser currentUser = CurrentLiveUser.INSTANCE;
                                    currentUser.putPreference("key_kwaiid", mInfo.mKwaiId);
                                    CurrentLiveUser.INSTANCE.clearLocalUser();
                                    // reopen the per-user preferences when the user changed
                                    String userId = CurrentLiveUser.INSTANCE.getId();
                                    // Preferences are opened on first use or when the current id
                                    // differs from the key they were opened for; e.g. id 42 opens
                                    // "42_LiveUniquePreferenceHelper". The null check runs first,
                                    // so uniqueKey is compared only once preferences exist.
                                    if (LivePreferences.preferences == null || !LivePreferences.uniqueKey.equals(userId)) {
                                        LivePreferences.uniqueKey = userId;
                                        LivePreferences.preferences = PreferenceContext.get(LivePreferences.uniqueKey + "_LiveUniquePreferenceHelper");
                                    }
                                }
                            }
                            fragmentHelper.dismiss();
                            break;
                        }
                        // Status 3 is the failure case; its throwable goes to relogin handling
                        // before the dialog closes.
                        case 3:
                            ErrorHandler.handleRelogin(resource.throwable);
                            fragmentHelper.dismiss();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread; a login event reloads anchor info and the observer applies the new
     * profile, but the loading dialog is not shown again for this reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        viewModel.load();
    }

}
