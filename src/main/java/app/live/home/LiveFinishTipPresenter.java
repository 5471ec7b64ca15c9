/*
 * When the launch intent has need_show_tip_dialog set to true, subscribes a ConsumerDispatcher to
 * the fragment's lifecycle events and keeps the subscription in disposables. With no activity, no
 * intent or the flag unset, it does nothing.
 */
package app.live.home;

import android.content.Intent;

import com.kwai.evmero.ConsumerDispatcher;

import io.reactivex.disposables.Disposable;

import fragment.BaseFragment;
import presenter.FragmentPresenter;

public class LiveFinishTipPresenter extends FragmentPresenter {
    public boolean showTipDialog = true;

    public LiveFinishTipPresenter(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void onBind() {
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            // The extra defaults to false, so an intent without it never triggers the tip.
            if (intent != null && intent.getBooleanExtra("need_show_tip_dialog", false)) {
                Disposable subscribe = fragment.getLifecycleObservable().subscribe(new ConsumerDispatcher(this));
                disposables.add(subscribe);
            }
        }
    }

    @Override
    public void onUnbind() {
    }
}
