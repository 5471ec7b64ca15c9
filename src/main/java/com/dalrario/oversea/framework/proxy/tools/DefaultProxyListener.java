/*
 * No-op implementation of every ProxyListener callback, meant to be subclassed so that only the
 * needed callbacks are overridden. onFragmentCompleted alone has behaviour: it hands itself and
 * the item to FragmentHelper.notifyFragmentCompleted.
 */
package com.dalrario.oversea.framework.proxy.tools;

import proxy.FragmentHelper;
import proxy.NetworkInfo2;

import com.dalrario.oversea.framework.proxy.ProxyListener;

public class DefaultProxyListener implements ProxyListener {
    @Override
    public void onProgress(long percent, long speed, NetworkInfo2 infoItem) {
    }

    @Override
    public void onSessionOpened(NetworkInfo2 infoItem) {
    }

    @Override
    public void onSessionClosed(NetworkInfo2 infoItem) {
    }

    @Override
    public void onPrefetchCompleted(NetworkInfo2 infoItem) {
    }

    @Override
    public void onPrefetchFailed(Throwable cause, NetworkInfo2 infoItem) {
    }

    @Override
    public void onPrefetchCancelled(NetworkInfo2 infoItem) {
    }

    @Override
    public void onCompleted(NetworkInfo2 infoItem) {
    }

    /**
     * Subclasses that override this without calling super skip the FragmentHelper notification;
     * UiDispatchListener keeps it and does not forward fragment completions to its listeners.
     */
    @Override
    public void onFragmentCompleted(NetworkInfo2 infoItem) {
        FragmentHelper.notifyFragmentCompleted(this, infoItem);
    }

    @Override
    public void onFailed(Throwable cause, NetworkInfo2 infoItem) {
    }

    @Override
    public void onCancelled(NetworkInfo2 infoItem) {
    }
}
