/*
 * Adapts a Retrofit call into an RxJava type picked by the flags stored in the constructor. adapt
 * starts from an Observable built over the call, lets isResult or isBody wrap it, then converts it
 * to the first target whose flag is set, checked in the order Flowable, Single, Maybe,
 * Completable, or else returns the Observable itself.
 */
package app.rx3;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import app.rx3.a_2;
import app.rx3.b_2;
import app.rx3.d_2;

public final class RxCallAdapter<R> implements CallAdapter<R, Object> {
    public final boolean isBody;
    public final boolean isCompletable;
    public final boolean isFlowable;
    public final boolean isMaybe;
    public final boolean isResult;
    public final boolean isSingle;
    public final Type type;

    public RxCallAdapter(Type type, Scheduler scheduler, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7) {
        this.type = type;
        this.isResult = z2;
        this.isBody = z3;
        this.isFlowable = z4;
        this.isSingle = z5;
        this.isMaybe = z6;
        this.isCompletable = z7;
    }

    @Override
    public Type responseType() {
        return this.type;
    }

    @Override
    public Object adapt(Call<R> call) {
        Observable observable = new b_2<>(call);
        // isResult is checked first, so when both flags are true only the d_2 wrapper is applied.
        if (this.isResult) {
            observable = new d_2<>(observable);
        } else if (this.isBody) {
            observable = new a_2<>(observable);
        }
        if (this.isFlowable) {
            // LATEST keeps only the newest item when the subscriber lags.
            return observable.toFlowable(BackpressureStrategy.LATEST);
        }
        if (this.isSingle) {
            // Errors unless the source emits exactly one item.
            return observable.singleOrError();
        }
        if (this.isMaybe) {
            // Empty completes without a value; more than one item is an error.
            return observable.singleElement();
        }
        if (this.isCompletable) {
            return observable.ignoreElements();
        }
        return RxJavaPlugins.onAssembly(observable);
    }
}
