/*
 * Maps each LiveStreamInfo to an Observable driven by a LiveConfigSubscriber, subscribed on the
 * upload scheduler and delivering results on the main scheduler; INSTANCE is a shared singleton.
 */
package app.live.home;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import app.concurrent.AppSchedulers;
import livedata.LiveStreamInfo;

public final class WatchingUsersMapper implements Function {
    public static final WatchingUsersMapper INSTANCE = new WatchingUsersMapper();

    @Override
    public final Object apply(Object streamInfo) {
        return Observable.create(new LiveConfigSubscriber((LiveStreamInfo) streamInfo)).subscribeOn(AppSchedulers.uploadScheduler).observeOn(AppSchedulers.mainScheduler);
    }
}
