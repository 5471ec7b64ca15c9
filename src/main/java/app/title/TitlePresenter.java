/*
 * Looks up the title_back view when views are bound and makes a click on it finish the host
 * activity. The click handler is set on bind and cleared on unbind.
 */
package app.title;

import android.view.View;

import com.kwai.kibt.livepartner.game.R;
import com.smile.gifmaker.mvps.presenter.BasePresenter;

/**
 * The title bar of a presenter-run screen: its back button (title_back) closes the activity.
 */
public class TitlePresenter extends BasePresenter {
    public View backButton;

    @Override
    public void doBindView(View view) {
        backButton = view.findViewById(R.id.title_back);
    }

    @Override
    public void onBind() {
        if (backButton != null) {
            backButton.setOnClickListener(v -> {
                // The activity is read at click time and may be null, for example once the
                // presenter is detached.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void onUnbind() {
        if (backButton != null) {
            // Clearing the listener stops a click after unbinding from finishing the activity.
            backButton.setOnClickListener(null);
        }
    }
}
