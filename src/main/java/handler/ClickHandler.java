package handler;

import android.view.View;

/** Handles a click on a view. */
public interface ClickHandler {
    void handleClick(View view);
}
