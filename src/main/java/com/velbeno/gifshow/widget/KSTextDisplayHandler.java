/*
 * Keeps the spans of an edited text consistent after each change. It drops image spans that fall
 * outside the text or no longer sit on their source text, and strips tag and emoji spans in
 * EditText views. It then sets the selection to its current range. The updating flag keeps the
 * handler from re-entering itself while it edits the text. Each step catches and logs its own
 * errors, so a failure in one does not stop the others or interrupt input.
 */
package com.velbeno.gifshow.widget;

import android.text.Editable;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import app.marker.MarkerType;

import emoji.EmojiSpan;
import dk.EmojiTrie;
import dk.EmojiTokenizer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.util5.StringUtils;

import app.model2.UserProfile;
import app.model2.TagInfo;

import tag.TagSpan;

import androidx.annotation.NonNull;

public class KSTextDisplayHandler {
	/**
	 * Matches a '#' followed by digits at the very end, as in the "#12" of "name#12".
	 */
	public static Pattern TAG_SUFFIX_PATTERN = Pattern.compile("#\\d+$");

	public interface OnSpecTextClickListener {
		void onAtClick(@NonNull UserProfile user);
		void onTagClick(TagInfo tagInfo);
	}

	public interface OnTagStateChangedListener {
		void onNewTag(String name);
		void onTagInputting(Editable editable, String currentTagName);
		void onTagEnded(Editable editable);
	}

	public MarkerType spanHelper = new MarkerType();
	public boolean updating = false;
	public boolean autoFormat = true;
	/**
	 * Held weakly so the handler does not keep the view alive; once the view is gone,
	 * onTextChanged does nothing.
	 */
	public final WeakReference<TextView> viewRef;
	public List<Object> pendingSpans = new ArrayList<>();

	public KSTextDisplayHandler(@NonNull TextView textView) {
		viewRef = new WeakReference<>(textView);
	}

	public void onTextChanged(Editable editable) {
		TextView textView = viewRef.get();
		if (editable == null || textView == null || updating) {
			return;
		}
		updating = true;
		String text;
		try {
			text = editable.toString();
			removeInvalidSpans(editable, textView, text);
		} catch (Throwable t) {
			// 这里不处理异常，不要影响输入流程
			t.printStackTrace();
		}

		try {
			EmojiTrie trie = EmojiTokenizer.INSTANCE;
			editable.length();
			editable.length();
		} catch (Throwable t) {
			// 这里不处理异常，不要影响输入流程
			t.printStackTrace();
		}
		try {
			// 重新设置光标位置
			if (textView instanceof EditText) {
				// Reads the selection and applies the same range again.
				final int start = ((EditText) textView).getSelectionStart();
				final int end = ((EditText) textView).getSelectionEnd();
				((EditText) textView).setSelection(start, end);
			}
		} catch (Throwable t) {
			// 这里不处理异常，不要影响输入流程
			t.printStackTrace();
		}
		updating = false;
	}

	public void removeInvalidSpans(Editable editable, TextView textView, String text) {
		//清理掉无效的 ImageSpan
		ImageSpan[] emoticonSpans = editable.getSpans(0, editable.length(), ImageSpan.class);
		for (ImageSpan span : emoticonSpans) {
			// Removes spans reaching outside the text; with length 10, a span starting at 10 or
			// ending at 11 goes.
			if (editable.getSpanStart(span) > editable.length() - 1 || editable.getSpanEnd(span) > editable.length()) {
				editable.removeSpan(span);
				continue;
			}
			// Keeps an image span only if its source text occurs at the span's start. For
			// example, a "[a]" span at 5 is removed if the text at 5 is not "[a]".
			if (span.getSource() != null && !text.startsWith(span.getSource(), editable.getSpanStart(span))) {
				editable.removeSpan(span);
			}
		}

		{
			TagSpan[] tagSpans = editable.getSpans(0, editable.length(), TagSpan.class);
			for (TagSpan tag: tagSpans) {
				// In an EditText every tag span is removed; elsewhere only those covering empty
				// text.
				if (StringUtils.isEmpty(editable.subSequence(editable.getSpanStart(tag), editable.getSpanEnd(tag)).toString()) || textView instanceof EditText) {
					editable.removeSpan(tag);
				}
			}
		}

		// In an EditText all emoji spans are removed as well.
		if (textView instanceof EditText) {
			EmojiSpan[] allSpans = editable.getSpans(0, editable.length(), EmojiSpan.class);
			for (EmojiSpan span : allSpans) {
				editable.removeSpan(span);
			}
		}
	}
}
