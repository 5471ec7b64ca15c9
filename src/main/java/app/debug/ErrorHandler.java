/*
 * Shared RxJava consumers for errors and side effects, packed into one class whose int kind
 * chooses the branch in accept. Kind 0 shows a fixed connection-failure toast and kind 1 logs the
 * throwable. Kind 3 shows a network setup error to the user and dispatches a ConfigException. Kind
 * 4 does nothing, and the default branch increments a shared counter.
 */
package app.debug;

import api.ConfigProvider;

import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.Objects;

import app.core3.AppInfo;
import app.live.LiveInitTask;
import app.logger.MyLog;
import app.rx.RxDefaults;
import api.ServiceFactory;
import com.kuaishou.android.toast.Toasts;
import com.kwai.oversea.utility.util.Dispatcher;
import com.velbeno.utility.AppConstants;
import network.NetworkClientProvider;
import netconfig.NetworkSettings;

import okhttp3.OkHttpClient;

public final class ErrorHandler implements Consumer {
    public static final ErrorHandler FAILED_CONNECT = new ErrorHandler(0);
    public static final ErrorHandler LOGGER_INIT = new ErrorHandler(1);
    public static final ErrorHandler CHECK_ERROR = new ErrorHandler(2);
    public static final ErrorHandler NETWORK_INIT = new ErrorHandler(3);
    public static final ErrorHandler NOOP = new ErrorHandler(4);
    public static final ErrorHandler COUNT_ERRORS = new ErrorHandler(5);

    /**
     * Selects the branch in accept; any value other than 0 to 4 falls through to the default
     * counting branch.
     */
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object t) {
        switch (kind) {
            case 0: {
                Throwable error = (Throwable) t;
                Toasts.text("Failed to connect to logger server ");
                return;
            }
            case 1:
                // The argument is cast to Throwable, so a consumer of this kind must only receive
                // throwables; anything else raises ClassCastException.
                MyLog.error((Throwable) t);
                return;
            case 2: {
                Throwable error = (Throwable) t;
                int state = LiveInitTask.initState;
                Objects.toString(error);
                int level = AppConstants.logLevel;
                return;
            }
            case 3: {
                Throwable error = (Throwable) t;
                    OkHttpClient client = NetworkClientProvider.sharedClient;
                    Map services = ServiceFactory.serviceCache;
                    // Throws NullPointerException if no config provider is set, and this happens
                    // before any error is shown.
                    Objects.requireNonNull((ConfigProvider) NetworkSettings.configProvider);

                    Objects.toString(error);
                    int level = AppConstants.logLevel;

                    // Shows the error through the application context, then wraps the same
                    // throwable in a ConfigException and hands it to Dispatcher.
                    app.errors.ErrorHandler.showError(AppInfo.getApplication(), error);
                    Dispatcher.dispatch(new NetworkClientProvider.ConfigException(error));
                    return;
            }
            case 4: {
                return;
            }
            // Covers kind 5 and any unlisted kind; incrementAndGet is atomic, so errors arriving
            // on different threads are each counted.
            default: {
                Throwable error = (Throwable) t;
                RxDefaults.counter.incrementAndGet();
                return;
            }
        }
    }
}
