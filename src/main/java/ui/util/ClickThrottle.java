/*
 * Turns a view's clicks into an RxJava stream that passes the first click, drops further clicks
 * for 300 ms, and forwards accepted clicks to a consumer.
 */
package ui.util;

import android.annotation.SuppressLint;
import android.view.View;

import com.kwai.evmero.ConsumerDispatcher;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rxview.ViewClickObservable;

public class ClickThrottle {

    @SuppressLint("CheckResult")
    public static Disposable throttleClicks(View view, Consumer<Object> consumer) {
        // A null view fails here with this message, before any observable is built.
        Objects.requireNonNull(view, "view == null");
        // Returns the Disposable so the caller can stop listening. With throttleFirst, clicks at 0
        // and 350 ms pass, but one at 200 ms is dropped.
        return
                new ViewClickObservable(view)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(new ConsumerDispatcher(consumer));
    }

}
