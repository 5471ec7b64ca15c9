/*
 * Ties a popup to a view's window attachment. Once the view leaves its window, a popup that is
 * still showing is dismissed through requestDismiss(0). Attaching does nothing.
 */
package popup;

import android.view.View;

import com.kwai.library.widget.popup.common.Popup;

public class PopupAttachListener implements View.OnAttachStateChangeListener
{
    public final Popup popup;

    public PopupAttachListener( Popup popup )
    {
        this.popup = popup;
    }

    @Override
    public void onViewAttachedToWindow( View v )
    {
    }

    @Override
    public void onViewDetachedFromWindow( View v )
    {
        if ( popup.isShowing ) popup.requestDismiss( 0 );
    }
}
