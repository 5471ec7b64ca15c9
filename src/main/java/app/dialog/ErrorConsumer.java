/*
 * Rx error consumer with one shared INSTANCE; accept() neither rethrows nor stores the throwable,
 * so passing it as an error handler ends the error there.
 */
package app.dialog;

import io.reactivex.functions.Consumer;

import com.velbeno.utility.AppConstants;

/**
 * a consumer used to swallow all errors
 */

public final class ErrorConsumer implements Consumer<Throwable> {

    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        throwable.toString();
        int logLevel = AppConstants.LOG_LEVEL;
    }
}
