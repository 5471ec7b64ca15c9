/*
 * Static entry point that takes a popup together with a ViewStateCallback.
 */
package popup;

import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.PopupInterface;

public final class PopupStateNotifier
{

    public static void notifyState( PopupInterface.ViewStateCallback callback, Popup popup )
    {
    }
}
