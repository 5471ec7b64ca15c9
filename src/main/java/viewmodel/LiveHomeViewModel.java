package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ServiceFactory;

import app.concurrent.AppSchedulers;
import app.evmero.task.EventConsumer;
import app.live.LiveApi;
import app.resource.Resource;
import app.util2.RxUtils;

import com.kwai.evmero.ConsumerDispatcher;
import com.kwai.oversea.bean.live.AnchorInfoResponse;

import io.reactivex.disposables.CompositeDisposable;

import livedata.LivePermissionInfo;
import user.CurrentLiveUser;

/**
 * Loads the anchor's profile for the home screen. Status 1 is loading, 2 carries the response and
 * 3 the failure.
 */
public class LiveHomeViewModel extends ViewModel {
    private static LiveViewModelFactory factory;

    public final MutableLiveData<Resource<AnchorInfoResponse>> anchorInfo = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static synchronized LiveViewModelFactory getFactory() {
        if (factory == null) {
            factory = new LiveViewModelFactory();
        }
        return factory;
    }

    @SuppressWarnings("unchecked")
    public void load() {
        anchorInfo.setValue(new Resource<>(1, null, null));
        disposables.add(RxUtils.applyMapper(ServiceFactory.getService(LiveApi.class).getAnchorInfo())
                .subscribeOn(AppSchedulers.networkingScheduler)
                .observeOn(AppSchedulers.mainScheduler)
                .subscribe(
                        response -> {
                            anchorInfo.setValue(new Resource<>(2, (AnchorInfoResponse) response, null));
                            loadAuthStatus();
                        },
                        throwable -> anchorInfo.setValue(new Resource<>(3, null, (Throwable) throwable))));
    }

    /**
     * Whether the user may go live, asked once the anchor info is in: EventConsumer stores the
     * server's authStatus, which the prepare screen checks before screen capture; a failure only
     * logs the info.
     */
    void loadAuthStatus() {
        LivePermissionInfo permissionInfo = new LivePermissionInfo();
        permissionInfo.mUserId = CurrentLiveUser.getUserId();
        disposables.add(RxUtils.applyMapper(ServiceFactory.getService(LiveApi.class).getAuthStatus())
                .subscribeOn(AppSchedulers.networkingScheduler)
                .observeOn(AppSchedulers.mainScheduler)
                .subscribe(new EventConsumer(permissionInfo), new ConsumerDispatcher(permissionInfo)));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
