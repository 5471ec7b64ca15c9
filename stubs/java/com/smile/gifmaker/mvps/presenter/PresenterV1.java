// Stand-in for the maker's MVPS presenter with a model (PresenterV1): created once on a view
// (onCreate, findViews), then bound to one model after another (onBind/onUnbind) until destroyed.
package com.smile.gifmaker.mvps.presenter;

import android.content.Context;
import android.view.View;

public class PresenterV1<T> {
    public View view;
    public View rootView;
    private T model;
    private Object callerContext;
    private boolean bound;

    public final void create(View view) {
        this.view = view;
        this.rootView = view;
        onCreate();
        findViews();
    }

    public final void bind(T model, Object callerContext) {
        if (bound) {
            unbind();
        }
        this.model = model;
        this.callerContext = callerContext;
        bound = true;
        onBind(model, callerContext);
    }

    public final void unbind() {
        if (bound) {
            bound = false;
            onUnbind();
        }
    }

    public final void destroy() {
        unbind();
        onDestroy();
    }

    public T getModel() {
        return model;
    }

    public Object getCallerContext() {
        return callerContext;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return view == null ? null : (V) view.findViewById(id);
    }

    public Context getContext() {
        return view == null ? null : view.getContext();
    }

    public void onCreate() {
    }

    public void findViews() {
    }

    public void onBind(T model, Object callerContext) {
    }

    public void onUnbind() {
    }

    public void onDestroy() {
    }
}
