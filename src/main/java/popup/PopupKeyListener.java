package popup;

import android.view.KeyEvent;
import android.view.View;

import com.kwai.library.widget.popup.common.Popup;

import java.util.Objects;

public final class PopupKeyListener implements View.OnKeyListener
{
    public final Popup popup;

    public PopupKeyListener( Popup popup )
    {
        this.popup = popup;
    }

    @Override
    public final boolean onKey( View view, int keyCode, KeyEvent event )
    {
        Popup popup = this.popup;
        Objects.requireNonNull( popup );
        if ( keyCode != KeyEvent.KEYCODE_BACK )
        {
            return false;
        }
        // A non-cancelable popup swallows every back event. A cancelable one cancels only on key
        // down while showing, and passes everything else through.
        if ( popup.builder.cancelable )
        {
            if ( event.getAction() != KeyEvent.ACTION_DOWN || !popup.isShowing )
            {
                return false;
            }
            popup.cancel( 1 );
        }
        return true;
    }
}
