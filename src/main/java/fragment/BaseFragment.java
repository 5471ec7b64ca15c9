/*
 * Base fragment that inflates the layout from getLayoutResId, publishes each lifecycle step on a
 * BehaviorSubject and drives presenters. On each view creation the presenter list is cleared and
 * refilled by initPresenters. Every presenter then gets the activity if it has none and is created
 * on the view before any is bound. onDestroyView destroys them. Back presses and activity results
 * are offered to listeners and presenters in list order.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.mvps.presenter.BasePresenter;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that inflates getLayoutResId() and runs the presenters added in initPresenters(): they
 * bind to the view when it is created and unbind when it is destroyed.
 */
public abstract class BaseFragment extends Fragment {
    public final List<BasePresenter> presenters = new ArrayList<>();
    public final List<OnBackPressedListener> backPressedListeners = new ArrayList<>();
    /**
     * A BehaviorSubject replays its latest event to new subscribers, so a late observer still
     * learns the current lifecycle step.
     */
    public final BehaviorSubject<FragmentEvent> lifecycle = BehaviorSubject.create();

    public interface OnBackPressedListener {
        boolean onBackPressed();
    }

    public abstract int getLayoutResId();

    public void initPresenters() {
    }

    public void addPresenter(BasePresenter presenter) {
        presenters.add(presenter);
    }

    /** Whether this fragment's page is the one shown in its tab host. */
    public boolean pageVisible = true;

    public void setPageVisible(boolean visible) {
        pageVisible = visible;
    }

    public Observable<FragmentEvent> getLifecycleObservable() {
        // hide() lets callers observe events without being able to push their own.
        return lifecycle.hide();
    }

    /** Returns true when one of the back listeners consumed the back key. */
    public boolean onBackPressed() {
        // A copy is iterated so a listener may add or remove listeners while being called. The
        // first listener to return true stops the loop.
        for (OnBackPressedListener listener : new ArrayList<>(backPressedListeners)) {
            if (listener.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycle.onNext(FragmentEvent.CREATE_VIEW);
        // Clearing first means presenters left from an earlier view are not created and bound
        // again when the view is recreated.
        presenters.clear();
        initPresenters();
        // Every presenter is created before any is bound, so by bind time each one has seen the
        // view.
        for (BasePresenter presenter : presenters) {
            if (presenter.activity == null) {
                presenter.activity = getActivity();
            }
            presenter.create(view);
        }
        for (BasePresenter presenter : presenters) {
            presenter.bind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycle.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Pause, stop and destroy events are emitted before the super call, whereas create, start
        // and resume events follow it.
        lifecycle.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycle.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycle.onNext(FragmentEvent.DESTROY_VIEW);
        // Destroyed presenters stay in the list until the next onViewCreated clears it.
        for (BasePresenter presenter : presenters) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycle.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A copy is iterated so a presenter may change the list while it handles the result.
        for (BasePresenter presenter : new ArrayList<>(presenters)) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
