package app.live.home;

import android.content.Intent;

import app.util5.ActivityUtils;

import io.reactivex.functions.Consumer;

/**
 * The game guide's "back" button: sends the streamer to the launcher, to open the game being
 * streamed.
 */
public final class GameGuideBackConsumer implements Consumer<Object> {
    public final GameGuidePresenter presenter;

    public GameGuideBackConsumer(GameGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        if (ActivityUtils.INSTANCE.isActivityAlive(presenter.getActivity())) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            presenter.getActivity().startActivity(intent);
        }
    }
}
