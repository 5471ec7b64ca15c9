package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ServiceFactory;

import app.concurrent.AppSchedulers;
import app.live.LiveApi;
import app.resource.Resource;
import app.util2.RxUtils;

import app.evmero.task.EventConsumer;
import com.kwai.evmero.ConsumerDispatcher;
import com.kwai.oversea.bean.live.AnchorInfoResponse;
import livedata.LivePermissionInfo;

import io.reactivex.disposables.CompositeDisposable;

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
                        response -> anchorInfo.setValue(new Resource<>(2, (AnchorInfoResponse) response, null)),
                        throwable -> anchorInfo.setValue(new Resource<>(3, null, (Throwable) throwable))));
        // the live permission: stores the authStatus that prepare's authorisation check reads
        LivePermissionInfo permission = new LivePermissionInfo();
        disposables.add(RxUtils.applyMapper(ServiceFactory.getService(LiveApi.class).getAuthStatus())
                .subscribeOn(AppSchedulers.networkingScheduler)
                .observeOn(AppSchedulers.mainScheduler)
                .subscribe(new EventConsumer(permission), new ConsumerDispatcher(permission)));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
