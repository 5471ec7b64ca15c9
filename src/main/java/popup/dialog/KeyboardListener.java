/*
 * Keyboard listener that lifts an InputDialog's content by half the keyboard height while the
 * keyboard shows and resets it to 0 when it hides.
 */
package popup.dialog;

import com.kwai.library.widget.popup.common.KeyboardVisibilityUtils;

public class KeyboardListener
    implements KeyboardVisibilityUtils.OnKeyboardVisibilityListener {
    public final InputDialog popup;

    public KeyboardListener(InputDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onKeyboardHide(int keyboardHeight) {
        this.popup.contentView.setTranslationY(0.0F);
    }

    @Override
    public void onKeyboardShow(int keyboardHeight) {
        // Example: a 600 px keyboard gives 600 >> 1 = 300, so the content moves up 300 px.
        this.popup.contentView.setTranslationY(-(keyboardHeight >> 1));
    }
}
