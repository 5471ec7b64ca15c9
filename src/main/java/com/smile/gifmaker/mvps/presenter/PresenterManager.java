package com.smile.gifmaker.mvps.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a group of presenters over one view: create binds each to the view, then the group moves
 * to BIND, UNBIND and DESTROY together, in the order the presenters were added.
 */
public class PresenterManager {
    public static class BindContext {
        /** What the presenters are bound with. */
        public Object[] args = new Object[0];
    }

    public final List<BasePresenter> presenters = new ArrayList<>();
    public final BindContext bindContext = new BindContext();
    public PresenterLifecycle.State state = PresenterLifecycle.State.INIT;

    public void add(BasePresenter presenter) {
        presenters.add(presenter);
    }

    public void create(View view) {
        for (BasePresenter presenter : presenters) {
            presenter.create(view);
        }
        state = PresenterLifecycle.State.CREATE;
    }

    /** Moves every presenter to the state; moving to the current state does nothing. */
    public void moveToState(PresenterLifecycle.State target) {
        if (target == state) {
            return;
        }
        for (BasePresenter presenter : presenters) {
            switch (target) {
                case BIND:
                    presenter.bind();
                    break;
                case UNBIND:
                    presenter.unbind();
                    break;
                case DESTROY:
                    presenter.destroy();
                    break;
                default:
                    break;
            }
        }
        state = target;
    }
}
