/*
 * Success handler for an AppConfig result. It forwards the config to the wrapped callback, copies
 * its useHttps flag onto the owning LogUploader, and then posts a dispatch of the config through
 * the listener's manager handler.
 */
package app.report;

import app.evmero.task.ClientCallback;
import app.evmero.task.EvmeroManager;
import app.config2.AppConfig;

public class LoggerCallback extends LogUploader.CallbackWrapper {
    public final LogUploader owner;
    public final ClientCallback listener;

    public LoggerCallback(LogUploader owner, ClientCallback listener) {
        // owner.super() binds this subclass of an inner class to its enclosing LogUploader
        // instance.
        owner.super();
        this.owner = owner;
        this.listener = listener;
    }

    @Override public void onSuccess(Object result) {
        // The cast throws if the result is not an AppConfig. A null result still reaches the
        // callback and then fails at config.useHttps.
        AppConfig config = (AppConfig) result;

        if (callback != null) {
            callback.onSuccess(config);
        }
        owner.useHttps = config.useHttps;

        if (listener != null) {
            EvmeroManager manager = listener.manager;
            manager.handler.post(new talvenix.chrome.base.DispatchRunnable(manager, config));
        }
    }
}
