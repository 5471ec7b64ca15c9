/*
 * Error consumer for Rx streams with two fixed modes chosen by type. Mode 0 logs the throwable
 * through the middleware logger, and any other value shows the throwable's message as an error
 * toast.
 */
package app.report;

import com.kwai.middleware.azeroth.Azeroth2;

import io.reactivex.functions.Consumer;

import app.util5.StringUtils;

public final class ErrorConsumer implements Consumer {
    public static final ErrorConsumer DEBUG_LOGGER = new ErrorConsumer(0);
    public static final ErrorConsumer TOAST_LOGGER = new ErrorConsumer(1);
    public final int type;

    @Override
    public final void accept(Object o) {
        // The cast throws a ClassCastException if anything other than a Throwable is passed in.
        Throwable e = (Throwable) o;
        switch (type) {
            case 0:
                Azeroth2.logger.error("Evmero", "Failed to connect to logger.com: ", e);
                break;
            default:
                // A throwable with an empty message produces no toast.
                if (!StringUtils.isEmpty(e.getMessage())) {
                    com.kuaishou.android.toast.Toasts.error(e.getMessage());
                }
                break;
        }
    }

    public ErrorConsumer(int type) {
        this.type = type;
    }
}
