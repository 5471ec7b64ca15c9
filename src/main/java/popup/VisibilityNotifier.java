/*
 * Static entry points that take a popup and its visibility listener for show, hide,
 * visibility-change, shown and hidden events. notifyHide also receives the previous state, and
 * notifyVisibilityChanged receives a visibility value.
 */
package popup;

import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.PopupInterface;

public final class VisibilityNotifier
{

    public static void notifyShow( PopupInterface.OnVisibilityListener listener, Popup popup )
    {
    }

    public static void notifyHide( PopupInterface.OnVisibilityListener listener, Popup popup, int previousState )
    {
    }

    public static void notifyVisibilityChanged( PopupInterface.OnVisibilityListener listener, Popup popup, int visibility )
    {
    }

    public static void notifyShown( PopupInterface.OnVisibilityListener listener, Popup popup )
    {
    }

    public static void notifyHidden( PopupInterface.OnVisibilityListener listener, Popup popup )
    {
    }
}
