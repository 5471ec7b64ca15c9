/*
 * Fans each proxy callback out to a fixed list of listeners by posting one task per listener
 * through MainHandler, so the caller's thread only enqueues work. Progress, completion, failure
 * and cancellation reach listeners with a null info item. Session open and close are wrapped in
 * TaskRunnable and DispatchRunnable tasks that receive only the listener. Prefetch and fragment
 * callbacks fall through to DefaultProxyListener and are not forwarded.
 */
package com.dalrario.oversea.framework.proxy.tools;

import proxy.NetworkInfo2;

import talvenix.chrome.base.DispatchRunnable;
import talvenix.chrome.base.TaskRunnable;

import com.dalrario.oversea.framework.proxy.ProxyListener;

import java.util.List;

import app.util5.MainHandler;

public class UiDispatchListener extends DefaultProxyListener {

    /**
     * Iterated on the caller's thread at each callback; each posted task captures one listener, so
     * removing that listener afterwards does not cancel a delivery already queued.
     */
    private final List<ProxyListener> listeners;

    public UiDispatchListener(List<ProxyListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onProgress(final long percent, final long speed, final NetworkInfo2 infoItem) {
        for (final ProxyListener listener : listeners) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(percent, speed, null);
                }
            });
        }
    }

    private static void dispatchSessionOpened(ProxyListener listener, NetworkInfo2 infoItem) {
        listener.onSessionOpened(infoItem);
    }

    /**
     * The item is not handed to the posted TaskRunnable, which is built from the listener alone.
     */
    @Override
    public void onSessionOpened(NetworkInfo2 infoItem) {
        super.onSessionOpened(infoItem);
        for (final ProxyListener listener : listeners) {
            MainHandler.post(new TaskRunnable(listener));
        }
    }

    private static void dispatchSessionClosed(ProxyListener listener, NetworkInfo2 infoItem) {
        listener.onSessionClosed(infoItem);
    }

    @Override
    public void onSessionClosed(NetworkInfo2 infoItem) {
        super.onSessionClosed(infoItem);
        for (final ProxyListener listener : listeners) {
            MainHandler.post(new DispatchRunnable(listener));
        }
    }

    /**
     * Calls the listener directly on the current thread, without posting, and with a null info
     * item.
     */
    public static void notifySessionOpened(ProxyListener listener) {
        dispatchSessionOpened(listener, null);
    }

    public static void notifySessionClosed(ProxyListener listener) {
        dispatchSessionClosed(listener, null);
    }

    @Override
    public void onCompleted(final NetworkInfo2 infoItem) {
        for (final ProxyListener listener : listeners) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(null);
                }
            });
        }
    }

    /**
     * cause is delivered unchanged, but only once the posted task runs.
     */
    @Override
    public void onFailed(final Throwable cause, final NetworkInfo2 infoItem) {
        for (final ProxyListener listener : listeners) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(cause, null);
                }
            });
        }
    }

    @Override
    public void onCancelled(final NetworkInfo2 infoItem) {
        for (final ProxyListener listener : listeners) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(null);
                }
            });
        }
    }
}
