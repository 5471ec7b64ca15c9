/*
 * Copies the text of a long-pressed TextView to the clipboard under the label "did" and confirms
 * with a short toast. The activity given at construction supplies both the clipboard service and
 * the toast's context.
 */
package listener;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Long-pressing the device id on the debug screen copies it to the clipboard.
 */
public class DidLongClickListener implements View.OnLongClickListener {
    private final Activity activity;

    public DidLongClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Views other than TextView yield null, so the long press is left unconsumed.
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || text == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("did", text));
        Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show();
        return true;
    }
}
