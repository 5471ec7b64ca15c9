/*
 * Share dialog listener handed to the Facebook share; it keeps the LiveSharePresenter that started
 * it.
 */
package app.live.home;

import share.ShareDialogListener;

public class LiveShareCallback implements ShareDialogListener {

  public final LiveSharePresenter presenter;

  public LiveShareCallback(LiveSharePresenter livePresenter) {
    presenter = livePresenter;
  }

}
