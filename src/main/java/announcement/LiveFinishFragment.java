/*
 * Screen shown after a live stream ends. It inflates the finish layout and attaches stats, tip,
 * close and host presenters. Once the view exists, it asks a view model to load its data; the view
 * model comes from a shared factory that is created on first use.
 */
package announcement;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import app.live.home.LiveFinishClosePresenter;
import app.live.home.LiveFinishHostPresenter;
import app.live.home.LiveFinishStatsPresenter;
import app.live.home.LiveFinishTipPresenter;

import fragment.BaseFragment;

import com.kwai.kibt.livepartner.game.R;

import viewmodel.LiveViewModelFactory;
import viewmodel.LiveViewModelHolder;

public class LiveFinishFragment extends BaseFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_live_finish;
    }
    @Override
    public void initPresenters() {
        // Only the stats and tip presenters receive this fragment.
        addPresenter(new LiveFinishStatsPresenter(this));
        addPresenter(new LiveFinishTipPresenter(this));
        addPresenter(new LiveFinishClosePresenter());
        addPresenter(new LiveFinishHostPresenter());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the shared factory is created on first use
        if (LiveViewModelHolder.factory == null) {
            LiveViewModelHolder.factory = new LiveViewModelFactory();
        }
        // The view model is scoped to this fragment rather than the activity, and load runs on
        // every view creation.
        ViewModelProviders.of(this, LiveViewModelHolder.factory).get(LiveViewModelHolder.class).load();
    }
}
