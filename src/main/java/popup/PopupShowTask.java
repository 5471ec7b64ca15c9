/*
 * A Runnable posted for a popup. In mode 0 it starts the popup's entry animation, and in any other
 * mode it marks the popup's timer inactive.
 */
package popup;

import android.view.View;

import com.kwai.library.widget.popup.common.Popup;

public final class PopupShowTask implements Runnable
{
    public final int mode;
    public final Popup popup;

    public PopupShowTask( Popup popup, int mode )
    {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final void run()
    {
        switch ( mode )
        {
            case 0:
                Popup popup = this.popup;
                // With no entry animator, mode 0 does nothing. Auto-dismiss is set before
                // animating and cleared by PopupAnimatorListener when the animation ends.
                if ( popup.builder.inAnimator != null )
                {
                    popup.setAutoDismiss( true );
                    View anchorView = null;
                    int id = popup.builder.popupAnimViewId;
                    // An id of -1 means no separate animation target. If the id is set but
                    // findView returns null, the content view is animated instead.
                    if ( id != -1 )
                    {
                        anchorView = popup.findView( id );
                    }
                    View source = anchorView == null ? popup.contentView : anchorView;
                    popup.builder.inAnimator.animate( source, new PopupAnimatorListener( popup ) );
                }
                break;

            default:
                this.popup.isTimerActive = false;
                break;
        }
    }
}
