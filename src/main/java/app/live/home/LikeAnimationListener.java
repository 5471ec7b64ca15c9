/*
 * Pairs a LiveStreamInfoPresenter with the popularity value a count-up animation is moving to, for
 * CountUpText listener callbacks.
 */
package app.live.home;

import app.countup.CountUpText;

public class LikeAnimationListener implements CountUpText.Listener {
    public final LiveStreamInfoPresenter presenter;
    public final long popularity;

    public LikeAnimationListener(LiveStreamInfoPresenter presenter, long popularity) {
        this.presenter = presenter;
        this.popularity = popularity;
    }
}
