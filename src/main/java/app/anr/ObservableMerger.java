/*
 * Subscribes to a list of observables as one merged stream and feeds each item to callback.
 * doOnFinish runs through ActionAdapter on completion and also goes to the error consumer. An
 * empty list runs only doOnEmpty.
 */
package app.anr;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import com.kwai.evmero.ConsumerDispatcher;

public class ObservableMerger {

    @SuppressLint("CheckResult")
    public static <T> void mergeAndSubscribe(List<Observable<T>> observables, Consumer<T> callback,
            Runnable doOnFinish, Runnable doOnEmpty) {
        if (observables.size() > 0) {
            // Concurrency equals the list size, so every source is subscribed at once, and errors
            // are held until all sources end.
            Observable<T> merged = Observable.mergeDelayError(observables, observables.size());
            merged.subscribe(callback, new ConsumerDispatcher(doOnFinish),
                    new ActionAdapter(doOnFinish));
        } else {
            doOnEmpty.run();
        }
    }
}
