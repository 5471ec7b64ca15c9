/*
 * Shows a dialog from the dialog_live_finish layout whose only wired control is a back button that
 * dismisses it. The root view gets a ContextTouchListener built with this dialog. Touches inside
 * the inner container are consumed by FinishContainerTouchListener, so they never reach that root
 * listener.
 */
package live.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.kibt.livepartner.game.R;

import io.reactivex.functions.Consumer;

import app.ui.activity.ContextTouchListener;
import androidx.annotation.NonNull;
import fragment.BaseDialogFragment;
import ui.util.ClickThrottle;

public class LiveFinishDialog extends BaseDialogFragment {
	
	// fields
	public static final int DEFAULT_STATE = 0;
	
	
	// method: override
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_live_finish, container, false);
		view.setOnTouchListener(new ContextTouchListener(this));
		
		// The container is optional in the layout; without it, every touch reaches the root
		// listener.
		View realContainer = view.findViewById(R.id.live_stream_real_container);
		if (realContainer != null) {
			realContainer.setOnTouchListener(FinishContainerTouchListener.INSTANCE);
		}
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		View backButton = view.findViewById(R.id.live_stream_dialog_back);
		// Back clicks go through ClickThrottle before dismiss() runs.
		ClickThrottle.throttleClicks(backButton, new Consumer<Object>() {
			@Override
			public void accept(Object click) throws Exception {
				LiveFinishDialog.this.dismiss();
			}
		});
	}
	
}
