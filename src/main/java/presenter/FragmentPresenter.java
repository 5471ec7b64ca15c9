package presenter;

import com.smile.gifmaker.mvps.presenter.BasePresenter;

import fragment.BaseFragment;

/**
 * A presenter that keeps the fragment hosting it, for child fragment managers, lifecycle events
 * and results.
 */
public class FragmentPresenter extends BasePresenter {
    public final BaseFragment fragment;

    public FragmentPresenter(BaseFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }
}
