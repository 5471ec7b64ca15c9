/*
 * Fetches the statistics of the current user's live that just ended and publishes them on
 * liveStats as Resource states: status 1 before the request, then 2 with the response or 3 with
 * the error. The request runs on the networking scheduler and delivers on the main scheduler,
 * because setValue must be called on the main thread.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ServiceFactory;

import app.concurrent.AppSchedulers;
import app.live.LiveApi;
import app.resource.Resource;
import app.util2.RxUtils;

import com.kwai.oversea.live.model.LiveStatsResponse;

import io.reactivex.disposables.CompositeDisposable;

import user.CurrentLiveUser;

/**
 * Loads the statistics of the live that just ended, for the finish screen.
 */
public class LiveViewModelHolder extends ViewModel {
    public static LiveViewModelFactory factory;

    public final MutableLiveData<Resource<LiveStatsResponse>> liveStats = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    public void load() {
        liveStats.setValue(new Resource<>(1, null, null));
        disposables.add(RxUtils.applyMapper(ServiceFactory.getService(LiveApi.class).getEndInfo(CurrentLiveUser.getUserId()))
                .subscribeOn(AppSchedulers.networkingScheduler)
                .observeOn(AppSchedulers.mainScheduler)
                .subscribe(
                        response -> liveStats.setValue(new Resource<>(2, (LiveStatsResponse) response, null)),
                        throwable -> liveStats.setValue(new Resource<>(3, null, (Throwable) throwable))));
    }

    @Override
    protected void onCleared() {
        // Disposing here stops a pending request from setting liveStats after the owner is gone.
        disposables.clear();
    }
}
