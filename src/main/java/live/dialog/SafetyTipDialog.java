/*
 * Shows a safety reminder dialog with scrollable content, a cancel button, a back button and a
 * tappable checkbox row. Cancel only dismisses. Back dismisses and then records the current time
 * under LastSafetyTipDialogShowTime in LiveRulePreferences. The checkbox row toggles its selection
 * and enables back only while it is checked.
 */
package live.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwai.kibt.livepartner.game.R;

import androidx.annotation.NonNull;
import fragment.BaseDialogFragment;
import app.prefs.LiveRulePreferences;
import ui.util.ClickThrottle;

public class SafetyTipDialog extends BaseDialogFragment {
	public View cancelButton;
	public View backButton;
	public View checkBox;
	public View checkContainer;
	public TextView contentText;
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_live_stream_alert_reminder, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.contentText = view.findViewById(R.id.live_stream_dialog_content);
		this.cancelButton = view.findViewById(R.id.live_stream_dialog_cancel);
		this.backButton = view.findViewById(R.id.live_stream_dialog_back);
		this.checkContainer = view.findViewById(R.id.live_stream_dialog_check_container);
		this.checkBox = view.findViewById(R.id.live_stream_dialog_check);
		// Lets long content scroll inside the TextView itself.
		this.contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

		ClickThrottle.throttleClicks(cancelButton, throttled -> SafetyTipDialog.this.dismiss());

		ClickThrottle.throttleClicks(backButton, throttled -> {
			SafetyTipDialog.this.dismiss();
			// Stored as epoch milliseconds; apply() writes asynchronously, so the value is in
			// memory at once but reaches disk later.
			long currentTime = System.currentTimeMillis();
			SharedPreferences.Editor editor = LiveRulePreferences.preferences.edit();
			editor.putLong("LastSafetyTipDialogShowTime", currentTime);
			editor.apply();
		});

		ClickThrottle.throttleClicks(checkContainer, throttled -> {
			// Example: unchecked (false) becomes checked and back is enabled; tapping again
			// unchecks and disables back. Back's state before the first tap comes from the layout.
			boolean selected = checkBox.isSelected();
			checkBox.setSelected(!selected);
			if (backButton != null) {
				backButton.setEnabled(!selected);
			}
		});
	}
}
