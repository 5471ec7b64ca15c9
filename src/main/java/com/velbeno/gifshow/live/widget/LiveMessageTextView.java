/*
 * Renders one live chat message as styled text. bindLiveMessage packs the display options into
 * MessageRenderParams, and setMessage formats them with the formatter registered for the message's
 * runtime class, sets the result and starts any AnimationDrawable held by its ImageSpans. Those
 * animations restart on attach and stop on detach, and verifyDrawable accepts them so their frames
 * redraw the view. onDraw shortens single-line text by hand, onMeasure reports to an optional
 * layout listener, and the clicked flag lets a caller suppress performClick.
 */
package com.velbeno.gifshow.live.widget;

import model.LinkMessage;
import model.LinkNoticeMessage;
import model.MedalResources;
import model.NoticeBase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import chat.CommentDisplayMode;
import chat.MessageFormatter;
import chat.MessageRenderParams;

import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.live.presenter.comment.listeners.ILayoutInitListener;

import java.util.ArrayList;
import java.util.List;

public class LiveMessageTextView extends AppCompatTextView {

    public NoticeBase liveMessage;
    public ILayoutInitListener layoutInitListener;
    public static final int DEFAULT_STATE = 0;
    /** Set when a link span in the text consumed the last tap. */
    public boolean clickHandled;
    public boolean clicked = false;

    public LiveMessageTextView(Context context) {
        this(context, null);
    }

    public LiveMessageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMessageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setColor(getResources().getColor(R.color.design_color_c10_a10));
    }

    /**
     * Scans the whole current text on each call, so it returns the drawables of whatever text is
     * set now; plain non-Spannable text gives an empty list.
     */
    private List<AnimationDrawable> getTextAnimationDrawableList() {
        List<AnimationDrawable> list = new ArrayList<>();
        final CharSequence text = getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable)text;
            ImageSpan[] spans = spannable.getSpans(0, spannable.length(), ImageSpan.class);
            for (ImageSpan span : spans) {
                Drawable drawable = span.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    list.add((AnimationDrawable) drawable);
                }
            }
        }
        return list;
    }

    public final void startTextAnimations() {
        for (AnimationDrawable drawable : getTextAnimationDrawableList()) {
            // With this view as callback, each frame change invalidates it; verifyDrawable below
            // must also accept the drawable for that redraw to happen.
            drawable.setCallback(this);
            drawable.start();
        }
    }

    /**
     * Returns false as soon as the info, the message, its user, the privilege or the vip resource
     * is null.
     */
    public final boolean isVipUser(MedalResources.VipMedalInfo vipMedalInfo, NoticeBase message) {
        // 用户的 vip 资源 id 大于0为vip用户
        return vipMedalInfo != null && message != null && message.mUser != null && message.mUser.privilege != null && message.mUser.privilege.getVipResource() != null && message.mUser.privilege.getVipResource().getMResourceId() > 0;
    }

    public void setMessage(NoticeBase message, MessageRenderParams params) {
        liveMessage = message;
        // Link spans only react to taps when a LinkMovementMethod is installed, so it is set for
        // the two link message types.
        if (message instanceof LinkMessage || message instanceof LinkNoticeMessage) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Lookup is by exact runtime class, so a type with no registered formatter gets null here
        // and throws NullPointerException.
        CharSequence content = MessageFormatter.formatters.get(message.getClass()).format(params);
        setText(content);
        startTextAnimations();
    }

    /**
     *
     * @param message 聊天信息
     * @param vipMedalInfo vip信息
     * @param mode 展示方式
     */
    public void bindLiveMessage(final NoticeBase message, String userNameColor, boolean isBold, int nickNameColor, MedalResources.CommentInfo commentInfo, MedalResources.VipMedalInfo vipMedalInfo, CommentDisplayMode mode) {
        final MedalResources.VipMedalInfo newVipMedalInfo = isVipUser(vipMedalInfo, message) ? vipMedalInfo : null;

        MessageRenderParams params = new MessageRenderParams();
        params.highlighted = false;
        params.showPrefix = isBold;
        params.indent = nickNameColor;
        // A null mode falls back to NAME_COMMENT.
        params.displayMode = mode == null ? CommentDisplayMode.NAME_COMMENT : mode;
        params.colorInfo = commentInfo;
        params.nickColorInfo = newVipMedalInfo;
        params.showLeadingMargin = false;

        params.message = message;

        params.resources = getResources();

        setMessage(message, params);
    }

    public ILayoutInitListener getLayoutInitListener() {
        return layoutInitListener;
    }

    public NoticeBase getLiveMessage() {
        return liveMessage;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Detach stopped the drawables and cleared their callbacks, so they are started again
        // whenever the view returns to a window.
        startTextAnimations();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        for (AnimationDrawable drawable : getTextAnimationDrawableList()) {
            drawable.stop();
            drawable.setCallback(null);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // ellipsize single-line text by hand
        if (getMaxLines() == 1 && getLayout() != null) {
            CharSequence originalText = getText();
            int lastVisibleOffset = getLayout().getLineVisibleEnd(0);
            if (originalText.length() > lastVisibleOffset && lastVisibleOffset > 4) {
                setText(new SpannableStringBuilder(originalText.subSequence(0, lastVisibleOffset - 4)).append("..."));
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Fires on every measure pass once a Layout exists, not only the first, so the listener
        // may be called repeatedly.
        if (getLayout() != null && layoutInitListener != null) {
            layoutInitListener.onLayoutInit();
        }
    }

    public void setLayoutInitListener(ILayoutInitListener layoutInitListener) {
        this.layoutInitListener = layoutInitListener;
    }

    @Override
    public boolean verifyDrawable(@NonNull Drawable who) {
        return super.verifyDrawable(who) || who instanceof AnimationDrawable;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    @Override
    public boolean performClick() {
        // onTouchEvent clears clicked before the base handling, so the click is suppressed only
        // when setClicked(true) comes after that point in the same touch, for example from a link
        // span handled inside super.onTouchEvent.
        if (clicked) {
            return true;
        }
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        clicked = false;
        return super.onTouchEvent(event);
    }
}
