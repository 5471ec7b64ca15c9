/*
 * Bundles a view with a main-looper Handler and two public fields, pending and index, that callers
 * read and write directly.
 */
package app.zoom;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ViewHandlerHelper {
  public View view;
  public boolean pending;
  public int index;
  public Handler handler;

  /**
   * The handler is bound to the main looper, so work posted through it runs on the UI thread
   * whichever thread builds this object.
   */
  public ViewHandlerHelper(View view) {
    this.view = view;
    this.handler = new Handler(Looper.getMainLooper());
  }
}
