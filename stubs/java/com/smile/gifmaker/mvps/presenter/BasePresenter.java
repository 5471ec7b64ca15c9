// Stand-in for the maker's MVPS presenter base (PresenterV2): binds views once, then runs
// onBind/onUnbind around the screen's life and disposes the subscriptions it collected.
package com.smile.gifmaker.mvps.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter {
    public View rootView;
    public Activity activity;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public boolean bound;

    public void create(View view) {
        rootView = view;
        if (activity == null) {
            activity = findActivity(view.getContext());
        }
        doBindView(view);
    }

    public void bind() {
        if (!bound) {
            bound = true;
            onBind();
        }
    }

    public void unbind() {
        if (bound) {
            bound = false;
            onUnbind();
            disposables.clear();
        }
    }

    public void destroy() {
        unbind();
        onDestroy();
        disposables.dispose();
    }

    public void doBindView(View view) {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return rootView == null ? activity : rootView.getContext();
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
