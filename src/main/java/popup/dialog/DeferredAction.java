/*
 * Runnable that is posted to run later and does one of two jobs, chosen by the constructor used.
 * It either applies a gravity to a text view or scrolls a builder's layout manager to a stored
 * position.
 */
package popup.dialog;

import android.view.Gravity;
import android.widget.TextView;

public final class DeferredAction
        implements Runnable {
    public final int kind;
    public final int value;
    public final Object target;

    public DeferredAction(InputDialog.Builder target, int position) {
        this.kind = 1;
        this.target = target;
        this.value = position;
    }

    public DeferredAction(int gravity, TextView textView) {
        this.kind = 0;
        this.value = gravity;
        this.target = textView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TextView textView = (TextView) this.target;
                // A nonzero gravity is applied as given. Zero means no gravity was passed, so the
                // view keeps its layout gravity unless it wraps past three lines, which is only
                // known once it has been laid out.
                if (this.value != 0) {
                    textView.setGravity(this.value);
                } else if (textView.getLineCount() > 3) {
                    // 超过三行时改为左对齐并垂直居中
                    textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                }
                break;
            default:
                InputDialog.Builder builder = (InputDialog.Builder) this.target;
                // The builder's layoutManager must be non-null by the time this runs.
                builder.layoutManager.scrollToPosition(this.value);
                break;
        }
    }
}
