/*
 * View callback that inflates one fixed layout resource for a popup and passes the callback and
 * popup to PopupStateNotifier when the popup's view is destroyed.
 */
package popup.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.PopupInterface;

import popup.PopupStateNotifier;

public final class LayoutPopupView
        implements PopupInterface.ViewStateCallback {

    public final int layoutId;

    @Override
    public final View onCreateView(Popup popup, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the returned
        // view is not yet attached.
        return inflater.inflate(this.layoutId, container, false);
    }

    public LayoutPopupView(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public void onDestroyView(Popup popup) {
        PopupStateNotifier.notifyState(this, popup);
    }
}
