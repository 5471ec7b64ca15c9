/*
 * Builds and shows a simple alert dialog from a mutable config. Callers fill AlertConfig with up
 * to four AlertText entries (title, content, cancel, back), an optional back action and a dismiss
 * listener, then call show. show passes the config and listener to the held AlertDialogFragment.
 * Its onViewCreated binds each text to its view, hiding views that have no text, and wires
 * throttled cancel and back clicks that end in dismiss().
 */
package live.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.kwai.kibt.livepartner.game.R;

import io.reactivex.functions.Consumer;

import androidx.annotation.NonNull;
import fragment.BaseDialogFragment;
import app.util5.StringUtils;
import ui.util.ClickThrottle;

public class AlertDialogController {
	public AlertConfig config = new AlertConfig();
	/**
	 * Created once per controller, so a controller always shows this same fragment instance.
	 */
	public AlertDialogFragment fragment = new AlertDialogFragment();

	/**
	 * Marks the fragment non-cancelable and shows it with an empty tag. The listener reference is
	 * copied here, so changing config.dismissListener after show() does not reach the fragment;
	 * other config fields are read later through the shared object.
	 */
	public void show(FragmentManager manager) {
		AlertDialogFragment fragment = this.fragment;
		AlertConfig config = fragment.config = this.config;
		fragment.cancelable = false;
		fragment.dismissListener = config.dismissListener;
		fragment.dialogTag = "";

		fragment.showDialog(manager, "");
	}


	public static class AlertDialogFragment extends BaseDialogFragment {
		public static final int DEFAULT_FLAG = 0;

		public AlertConfig config;
		public TextView titleView;
		public TextView contentView;
		public TextView cancelView;
		public TextView backView;

		/**
		 * Hides the view (View.GONE) when text is null or empty, otherwise shows it (View.VISIBLE).
		 */
		public void bindText(TextView view, AlertText text) {
			if (text == null || StringUtils.isEmpty(text.text)) {
				view.setVisibility(View.GONE);
				return;
			}

			// ClickableSpans inside spannable text only respond to taps when LinkMovementMethod is
			// set; the transparent highlight hides the tap highlight on them.
			if (text.text instanceof SpannableString) {
				view.setMovementMethod(LinkMovementMethod.getInstance());
				view.setHighlightColor(Color.TRANSPARENT);
			}

			view.setVisibility(View.VISIBLE);
			view.setText(text.text);
			// A color of 0 keeps the layout's color; opaque ARGB values are negative ints and are applied.
			if (text.color != 0) {
				view.setTextColor(text.color);
			}
			if (text.bold) {
				view.setTypeface(Typeface.DEFAULT_BOLD);
			}
		}

		@Override
		public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.dialog_live_stream_alert, container, false);
			// Touches that reach the root, meaning outside the inner container, go to
			// DialogTouchListener.
			view.setOnTouchListener(new DialogTouchListener(this));

			View realContainer = view.findViewById(R.id.live_stream_real_container);
			// Touches inside the container are consumed there and never reach the root listener;
			// if the layout has no container, every touch reaches the root.
			if (realContainer != null) {
				realContainer.setOnTouchListener(ContainerTouchListener.INSTANCE);
			}

			return view;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);

			// config is a plain field rather than saved state, so a fragment recreated by the
			// system has none and dismisses itself instead of binding.
			if (this.config == null) {
				dismiss();
				return;
			}

			this.titleView = view.findViewById(R.id.live_stream_dialog_title);
			this.contentView = view.findViewById(R.id.live_stream_dialog_content);
			this.cancelView = view.findViewById(R.id.live_stream_dialog_cancel);
			this.backView = view.findViewById(R.id.live_stream_dialog_back);

			setDismissable(this.config.dismissable);
			AlertText titleText = this.config.titleText;
			bindText(this.titleView, titleText);
			AlertText contentText = this.config.contentText;
			bindText(this.contentView, contentText);
			AlertText cancelText = this.config.cancelText;
			bindText(this.cancelView, cancelText);
			AlertText backText = this.config.backText;
			bindText(this.backView, backText);

			// Cancel only dismisses; no config callback runs for it.
			ClickThrottle.throttleClicks(this.cancelView,
					throttled -> AlertDialogFragment.this.dismiss());

			// Without backAction the back button finishes the hosting activity. Either way, dismiss()
			// runs after the action.
			ClickThrottle.throttleClicks(this.backView, throttled -> {
				Consumer backAction = AlertDialogFragment.this.config.backAction;
				if (backAction == null) {
					if (AlertDialogFragment.this.getActivity() != null) {
						AlertDialogFragment.this.getActivity().finish();
					}
				} else {
					backAction.accept(throttled);
				}
				AlertDialogFragment.this.dismiss();
			});
		}
	}

	/**
	 * 弹窗文本.
	 */
	public static class AlertText {
		public CharSequence text;
		public boolean bold;
		public int color;

		/**
		 * Leaves bold false and color 0, so the layout's style applies.
		 */
		public AlertText(CharSequence text) {
			this.text = text;
		}

		public AlertText(CharSequence text, int color) {
			this.text = text;
			this.color = color;
		}

		public AlertText(CharSequence text, boolean bold, int color) {
			this.text = text;
			this.bold = bold;
			this.color = color;
		}
	}

	/**
	 * 封装了弹窗的配置信息.
	 */
	public static class AlertConfig {
		/**
		 * Passed to setDismissable in onViewCreated.
		 */
		public boolean dismissable = true;
		public AlertText titleText;
		public AlertText contentText;
		public AlertText cancelText;
		public AlertText backText;
		public Consumer backAction;

		/**
		 * Read only in show(), so it must be set before show() is called.
		 */
		public DialogInterface.OnDismissListener dismissListener;
	}
}
