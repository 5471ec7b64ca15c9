/*
 * Provides two shared RxJava error consumers. Kind 0 drops the error, and any other kind logs it
 * under the tag "ExceptionReporter". A value that is not a Throwable throws ClassCastException.
 */
package app.livestream;

import com.kwai.performance.stability.crash.monitor.internal.ExceptionReporter;

import io.reactivex.functions.Consumer;

import app.thread.Logger;

public final class ErrorConsumer implements Consumer {
    /**
     * Used by AudienceCountPresenter for polling errors, so a failed tick is dropped without
     * logging.
     */
    public static final ErrorConsumer silentInstance = new ErrorConsumer(0);
    public static final ErrorConsumer loggingInstance = new ErrorConsumer(1);
    public final int kind;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                Throwable ignored = (Throwable) value;
                Object lock = AudienceCountPresenter.lock;
                return;
            default:
                Throwable error = (Throwable) value;
                ExceptionReporter reporter = ExceptionReporter.INSTANCE;
                Logger.log("ExceptionReporter", "uploadExceptionFile error: " + error);
                return;
        }
    }

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }
}
