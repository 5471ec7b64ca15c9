/*
 * Turns a view's clicks into an RxJava stream. Each subscription installs its own click listener,
 * which emits one shared marker object per click until it is disposed and then clears the view's
 * listener.
 */
package rxview;

import android.os.Looper;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposables;

/** Emits an item for every click on the view; subscribe on the main thread. */
public final class ViewClickObservable extends Observable<Object> {
    private static final Object CLICK = new Object();
    private final View view;

    public ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        // Off the main thread the observer first gets an empty disposable and then the error,
        // since onSubscribe must come before onError.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException("Expected to be called on the main thread but was "
                    + Thread.currentThread().getName()));
            return;
        }
        ClickListener listener = new ClickListener(view, observer);
        observer.onSubscribe(listener);
        // This replaces any earlier click listener, so only the latest subscriber receives clicks.
        view.setOnClickListener(listener);
    }

    static final class ClickListener extends MainThreadDisposable implements View.OnClickListener {
        private final View view;
        private final Observer<? super Object> observer;

        ClickListener(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View v) {
            if (!isDisposed()) {
                observer.onNext(CLICK);
            }
        }

        @Override
        protected void onDispose() {
            // MainThreadDisposable runs onDispose on the main thread even when dispose is called
            // from another thread.
            view.setOnClickListener(null);
        }
    }
}
