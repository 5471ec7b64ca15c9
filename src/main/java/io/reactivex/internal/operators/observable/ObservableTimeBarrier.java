/*
 * Turns a stream of inner Observables into a Single that succeeds with the first value any inner
 * emits, or fails with AllNodeFailedException once every counted source has failed. subscribe()
 * registers the outer stream, counts each inner and subscribes this same object to each inner as
 * its Observer, so all inners share one result list, one error list and one completion flag. Each
 * onNext or onError call, and the completion of the outer stream, ends in errorOrCompleteIfNeed(),
 * which decides the outcome under the resultList lock.
 */
package io.reactivex.internal.operators.observable;

import app.thread.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.SchedulerSupport;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ObservableTimeBarrier<T> implements Observer<T>, SingleOnSubscribe<T> {


    private static final String DEBUG_TAG = "ks://ObservableTimeBarrier";

    private SingleEmitter<T> observableEmitter;
    private Disposable disposable;

    /**
     * Its monitor also serialises every success-or-failure decision in errorOrCompleteIfNeed().
     */
    private final List<T> resultList =
            Collections.synchronizedList(new ArrayList<>());

    /**
     * Changed only from the outer stream's callbacks; it includes one extra count if the outer
     * stream itself fails.
     */
    private int sourceCount;

    private volatile boolean sourceDone;

    /**
     * Set once the Single has been resolved, so that later inner signals return early.
     */
    private final AtomicBoolean isComplete = new AtomicBoolean();

    private final List<Throwable> exceptions =
            Collections.synchronizedList(new ArrayList<>());

    private final Observable<Observable<T>> source;


    /**
     * Disposes only the outer subscription; that stops new inners from being subscribed.
     */
    private void disposeSource() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private ObservableTimeBarrier(Observable<Observable<T>> source) {
        this.source = source;
    }


    /**
     * 输入一个observableList，选择第一个返回的结果，其余完成后丢弃，全部失败才会回调onError
     */
    @CheckReturnValue
    @SchedulerSupport(SchedulerSupport.NONE)
    public static <T> Single<T> from(Observable<Observable<T>> source) {
        return Single.create(new ObservableTimeBarrier<T>(source));
    }

    /**
     * Failure needs both the outer stream to be done and results plus errors to reach the count.
     * For example, with three inners where two have failed: 0 + 2 >= 3 is false, so the Single
     * waits; a third failure gives 3 >= 3 and emits onError with all three errors.
     */
    public void errorOrCompleteIfNeed() {
        if (observableEmitter.isDisposed()) {
            return;
        }
        synchronized (resultList) {
            if (!resultList.isEmpty()) {
                observableEmitter.onSuccess(resultList.get(0));
                isComplete.set(true);
                disposeSource();
            } else if (sourceDone && resultList.size() + exceptions.size() >= sourceCount) {
                observableEmitter.onError(new AllNodeFailedException(exceptions));
                isComplete.set(true);
                disposeSource();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (isComplete.get()) {
            return;
        }
        exceptions.add(e);
        errorOrCompleteIfNeed();
    }

    /**
     * An inner that completes without a value adds neither a result nor an error, so it does not
     * move the count toward failure.
     */
    @Override
    public void onComplete() {
        // Do nothing
    }


    @Override
    public void onSubscribe(Disposable d) {
        // Do nothing
    }

    @Override
    public void onNext(T o) {
        if (isComplete.get()) {
            return;
        }
        Logger.log(DEBUG_TAG, "receiveResult");
        // Values that arrive after the first one are still added, but only element 0 is passed to
        // onSuccess.
        resultList.add(o);
        errorOrCompleteIfNeed();
    }

    @Override
    public void subscribe(@NonNull SingleEmitter<T> observableEmitter) throws Exception {
        Logger.log(DEBUG_TAG, "subscribeStart");
        this.observableEmitter = observableEmitter;
        // Only once the outer stream has emitted every inner can all of them have failed.
        disposable = source.doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                sourceDone = true;
                errorOrCompleteIfNeed();
            }
        }).subscribe(new Consumer<Observable<T>>() {
            @Override
            public void accept(@NonNull Observable<T> tObservable)
                    throws Exception {
                Logger.log(DEBUG_TAG, "subscribeItem, sourceCount:" + sourceCount);
                // Every inner is counted here; failures are weighed against the count only once
                // the outer stream has completed, so an early failure cannot end the Single.
                sourceCount++;
                // Every inner shares this one Observer, so its signals go to the same lists and
                // flag.
                tObservable.subscribe(ObservableTimeBarrier.this);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // A failed outer stream emits no more inners and counts as one more failed source.
                sourceCount++;
                sourceDone = true;
                ObservableTimeBarrier.this.onError(throwable);
            }
        });
        Logger.log(DEBUG_TAG, "subscribeEnd");
    }
}
