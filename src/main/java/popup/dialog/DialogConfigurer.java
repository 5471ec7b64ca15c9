/*
 * Applies one shared look to any InputDialog builder. It adds two content stylers, which run at
 * the end of onPrepareShow, and sets the simple dialog layout as the view callback. It returns the
 * same builder so calls can be chained.
 */
package popup.dialog;

import androidx.annotation.NonNull;

import app.dialog2.ConfirmDialogStyler;
import app.dialog2.TitlePaddingStyler;

import com.kwai.kibt.livepartner.game.R;
import com.kwai.library.widget.popup.common.PopupInterface;

public class DialogConfigurer {

    @NonNull
    public static <T extends InputDialog.Builder> T configure(@NonNull T builder) {
        // Order matters, because stylers run in list order over the already bound views.
        builder.contentCallbacks.add(new TitlePaddingStyler());
        builder.contentCallbacks.add(new ConfirmDialogStyler());
        builder.viewStateCallback = new PopupInterface.LayoutViewCallback(R.layout.dialog_layout_simple);

        return builder;
    }
}
