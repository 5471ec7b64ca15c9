package com.smile.gifmaker.mvps.presenter;

/**
 * The states a group of presenters moves through, in order.
 */
public final class PresenterLifecycle {
    public enum State {
        INIT, CREATE, BIND, UNBIND, DESTROY
    }

    private PresenterLifecycle() {
    }
}
