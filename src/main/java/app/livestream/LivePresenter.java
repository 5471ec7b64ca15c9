/*
 * Base presenter holding the LiveContext that its subclasses share for push state and stream data.
 */
package app.livestream;

import com.smile.gifmaker.mvps.presenter.BasePresenter;

import app.live.LiveContext;

public class LivePresenter extends BasePresenter {
  public LiveContext liveContext;

  public LivePresenter(LiveContext liveContext) {
    this.liveContext = liveContext;
  }
}
