/*
 * Popup dialog that can show a title, a message, up to three buttons, a close view, an icon, a
 * text input and a list, all configured from fields on its nested Builder. onPrepareShow looks up
 * each view by id in the inflated layout, fills it from the builder, hides it when there is no
 * text, and runs the builder's content stylers last. Button clicks come to onClick, which calls
 * the builder's listeners and then dismisses or cancels when autoDismiss is set. When an input
 * field exists, show registers a keyboard layout watcher in KeyboardVisibilityUtils' shared map,
 * and onPrepareDismiss removes it and hides the soft keyboard.
 */
package popup.dialog;

import talvenix.chrome.base.TaskRunnable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.dialog2.PopupStyler;

import com.kwai.library.widget.compatimageview.CompatImageView;
import com.kwai.library.widget.popup.common.KeyboardLayoutWatcher;
import com.kwai.library.widget.popup.common.KeyboardVisibilityUtils;
import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.PopupContext;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.kibt.livepartner.game.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import com.facebook.drawee.generic.RootDrawable;
import input.InputLayoutTask;

public class InputDialog extends Popup implements View.OnClickListener {

    /**
     * Set in onPrepareShow when the layout has an input view and null otherwise; onPrepareDismiss
     * uses null to skip keyboard cleanup.
     */
    public EditText editText;
    /**
     * Key into KeyboardVisibilityUtils.layoutListeners; the same instance must be used on dismiss
     * to find and remove the watcher.
     */
    public KeyboardVisibilityUtils.OnKeyboardVisibilityListener keyboardListener;

    public static final int DEFAULT_FLAGS = 0;

    public InputDialog(Builder builder) {
        super(builder);
    }

    /**
     * Mutable settings that InputDialog reads during show and click. Defaults are: auto-dismiss
     * on, fit-center icon, no icon (-1), close visible, input type untouched (-1), one input line,
     * positive always enabled, and the dialog popup type.
     */
    public static class Builder extends Popup.Builder {

        public boolean autoDismiss;
        public ButtonClickListener positiveListener;
        public ButtonClickListener negativeListener;

        public Builder(@NonNull Activity activity) {
            super(activity);
            this.autoDismiss = true;
            this.contentCallbacks = new ArrayList<>();
            this.scaleType = ImageView.ScaleType.FIT_CENTER;
            this.iconRes = -1;
            this.closeVisible = true;
            this.inputType = -1;
            this.maxLines = 1;
            this.positiveEnabled = true;
            this.spareIndex = -1;
            this.items = new ArrayList<>();
            this.popupType = "popup_type_dialog";
            this.conflictPolicy = PopupInterface.ConflictPolicy.SAME_TYPE;
            ColorDrawable dimDrawable = new ColorDrawable(Color.BLACK);
            // 76 of 255 gives black at about 30% opacity behind the dialog.
            dimDrawable.setAlpha(76);
            this.background = dimDrawable;
            this.inAnimator = ShowAnimator.INSTANCE;
            this.outAnimator = HideAnimator.INSTANCE;
        }

        @Override
        public Popup createPopup() {
            // Returns whatever createPopup2 builds, so overriding that method changes the dialog
            // class produced.
            return this.createPopup2();
        }

        public InputDialog createPopup2() {
            return new InputDialog(this);
        }

        /**
         * Resolves the string from the activity immediately. The generic return lets subclass
         * builders chain calls, but because the cast is unchecked, a wrong T fails only at the
         * caller's assignment.
         */
        public <T extends InputDialog.Builder> T setNegativeText(int textId) {
            this.negativeText = this.activity.getText(textId);
            return (T) this;
        }

        public <T extends InputDialog.Builder> T setPositiveText(int textId) {
            this.positiveText = this.activity.getText(textId);
            return (T) this;
        }

        public <T extends InputDialog.Builder> T setTitle(int textId) {
            this.title = this.activity.getText(textId);
            return (T) this;
        }

        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveText;
        public CharSequence negativeText;
        /**
         * Applied in list order at the very end of onPrepareShow, after all views are bound.
         */
        public List<PopupStyler<InputDialog>> contentCallbacks;
        public ImageView.ScaleType scaleType;
        /**
         * -1 means no placeholder or failure image is set on the icon.
         */
        public int iconRes;
        public boolean closeVisible;
        /**
         * -1 leaves the input type defined by the layout.
         */
        public int inputType;
        public int maxLines;
        /**
         * When false, the positive button is disabled while the input text is empty.
         */
        public boolean positiveEnabled;
        public int spareIndex;
        /**
         * Sorted ascending in place on every show that finds a RecyclerView, so the caller's list
         * is reordered.
         */
        public List<Integer> items;
        /**
         * Left null until first show, when a LinearLayoutManager is created and stored back here
         * for later reuse and scrolling.
         */
        public RecyclerView.LayoutManager layoutManager;
    }

    /**
     * Undoes the keyboard setup from onPrepareShow. The watcher must be removed from the same view
     * it was added to: the root layout when addToWindow is set, otherwise the decor view.
     */
    @Override
    public void onPrepareDismiss(Bundle savedInstanceState) {
        if (this.editText != null) {
            Window window = this.builder.activity.getWindow();
            KeyboardVisibilityUtils.OnKeyboardVisibilityListener listener = this.keyboardListener;
            // Removing the map entry returns the watcher registered for this listener, so the map
            // and the observer are cleared together.
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = KeyboardVisibilityUtils.layoutListeners.remove(listener);
            View observedView = this.builder.addToWindow ? this.rootLayout : window.getDecorView();
            observedView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            IBinder windowToken = this.editText.getWindowToken();
            // A null token means the input is no longer attached to a window, so there is no
            // keyboard to hide.
            if (windowToken != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) PopupContext.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
                }
            }
        }
    }

    /**
     * Each findView may return null when the layout lacks that id, so every block is guarded. A
     * text view with no builder text keeps any text from the layout and is hidden only when that
     * text is empty too.
     */
    @Override
    public void onPrepareShow(Bundle savedInstanceState) {
        View closeView;
        // 首先获取弹窗标题的文本视图，如果找到了并且 builder 中有标题内容
        TextView titleView = (TextView) this.findView(R.id.title);
        if (titleView != null) {
            if (!TextUtils.isEmpty(((Builder) this.builder).title)) {
                // 如果标题不为空，则设置标题内容，并使其可见

                titleView.setText(((Builder) this.builder).title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                // 如果没有 builder 中的标题内容，根据当前标题内容是否为空来设置标题的可见性
                titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? View.GONE : View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(((Builder) this.builder).title)) {
        }

        // 获取弹窗的内容文本视图，如果找到了并且 builder 中有消息内容
        TextView messageView = (TextView) this.findView(R.id.content);
        // The deferred action with gravity 0 runs after layout, when getLineCount is valid, and
        // only changes alignment if the message wraps past three lines.
        if (messageView != null) {
            if (!TextUtils.isEmpty(((Builder) this.builder).message)) {
                // 如果消息内容不为空，则设置消息内容，并设置移动方法为链接移动，使其可见

                messageView.setText(((Builder) this.builder).message);
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
                messageView.setVisibility(View.VISIBLE);
            } else {
                // 如果没有 builder 中的消息内容，根据当前消息内容是否为空来设置消息的可见性
                messageView.setVisibility(TextUtils.isEmpty(messageView.getText()) ? View.GONE : View.VISIBLE);
            }

            // 在布局完成后运行一个操作，这里是一个自定义的 Runnable
            WidgetUtils.runOnNextLayout(messageView, new DeferredAction(0, messageView));
        }

        // 获取弹窗的详细信息文本视图，如果找到了并且 builder 中有详细信息
        TextView detailView = (TextView) this.findView(com.kwai.kibt.livepartner.game.R.id.detail);
        if (detailView != null) {

            Objects.requireNonNull((Builder) this.builder);
            if (!TextUtils.isEmpty((CharSequence) null)
            ) { // 如果详细信息不为空，则设置详细信息内容，并使其可见

                detailView.setText((CharSequence) null);
                detailView.setVisibility(View.VISIBLE);
            } else { // 如果没有 builder 中的详细信息内容，根据当前详细信息内容是否为空来设置详细信息的可见性
                detailView.setVisibility(TextUtils.isEmpty(detailView.getText()) ? View.GONE : View.VISIBLE);
            }

        }

        // 获取 "确定" 按钮和相关视图，并进行处理
        View positiveLine = this.findView(com.kwai.kibt.livepartner.game.R.id.first_button_line);
        TextView positiveButton = (TextView) this.findView(com.kwai.kibt.livepartner.game.R.id.positive);
        if (positiveButton != null) {
            if (!TextUtils.isEmpty(((Builder) this.builder).positiveText)) {
                // 如果 "确定" 按钮文本不为空，则设置按钮文本，并使其可见

                positiveButton.setText(((Builder) this.builder).positiveText);
                positiveButton.setVisibility(View.VISIBLE);
            } else {
                // 如果没有 builder 中的 "确定" 按钮文本内容，根据当前按钮文本内容是否为空来设置按钮的可见性
                positiveButton.setVisibility(TextUtils.isEmpty(positiveButton.getText()) ? View.GONE : View.VISIBLE);
            }

            // Hidden buttons get no listener, and clicks on visible ones are routed to onClick
            // below by view id.
            if (positiveButton.getVisibility() == View.VISIBLE) {
                // 如果 "确定" 按钮可见，则为其设置点击监听器
                positiveButton.setOnClickListener(this);
            }
        }

        // The divider follows the positive button's final visibility, so it is shown only beside a
        // visible button; the code reads positiveButton here without a null check, so a layout
        // with this divider must also contain the positive button.
        if (positiveLine != null) {
            // 根据 "确定" 按钮的可见性设置按钮线的可见性
            positiveLine.setVisibility(positiveButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }

        // 获取 "取消" 按钮和相关视图，并进行处理
        View negativeLine = this.findView(com.kwai.kibt.livepartner.game.R.id.second_button_line);
        TextView negativeButton = (TextView) this.findView(com.kwai.kibt.livepartner.game.R.id.negative);
        if (negativeButton != null) {
            if (!TextUtils.isEmpty(((Builder) this.builder).negativeText)) {
                // 如果 "取消" 按钮文本不为空，则设置按钮文本，并使其可见

                negativeButton.setText(((Builder) this.builder).negativeText);
                negativeButton.setVisibility(View.VISIBLE);
            } else {
                // 如果没有 builder 中的 "取消" 按钮文本内容，根据当前按钮文本内容是否为空来设置按钮的可见性
                negativeButton.setVisibility(TextUtils.isEmpty(negativeButton.getText()) ? View.GONE : View.VISIBLE);
            }

            if (negativeButton.getVisibility() == View.VISIBLE) {
                // 如果 "取消" 按钮可见，则为其设置点击监听器
                negativeButton.setOnClickListener(this);
            }
        }

        // Same rule for the negative divider: it is shown only beside a visible negative button,
        // and negativeButton is read without a null check, so the layout must contain the negative
        // button too.
        if (negativeLine != null) {
            // 根据 "取消" 按钮的可见性设置按钮线的可见性
            negativeLine.setVisibility(negativeButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }

        // 获取第三按钮和相关视图，并进行处理
        View thirdButtonLine = this.findView(com.kwai.kibt.livepartner.game.R.id.third_button_line);
        TextView thirdButton = (TextView) this.findView(com.kwai.kibt.livepartner.game.R.id.extra);
        // Whenever the extra button exists it gets this dialog as its click listener; with no text
        // from the builder it shows the cancel string.
        if (thirdButton != null) {

            Objects.requireNonNull((Builder) this.builder);
            if (!TextUtils.isEmpty((CharSequence) null)) {
                // 如果第三按钮文本不为空，则设置按钮文本
                thirdButton.setText((CharSequence) null);
            } else {
                // 否则使用默认的取消文本
                thirdButton.setText(com.kwai.kibt.livepartner.game.R.string.cancel);
            }
            // 为第三按钮设置点击监听器
            thirdButton.setOnClickListener(this);
        }

        closeView = this.findView(com.kwai.kibt.livepartner.game.R.id.close);
        // When both views exist, the extra button takes the close role: closeVisible controls it,
        // and the close view is hidden without a listener. Otherwise closeVisible applies to the
        // close view itself, which then routes to onClick.
        if (closeView != null && thirdButton != null) {
            thirdButton.setVisibility(((Builder) this.builder).closeVisible ? View.VISIBLE : View.GONE);
            closeView.setVisibility(View.GONE);
        } else if (closeView != null) {
            closeView.setVisibility(((Builder) this.builder).closeVisible ? View.VISIBLE : View.GONE);
            closeView.setOnClickListener(this);
        }

        // Mirrors the divider rule for the extra button; thirdButton is read here without a null
        // check, so a layout with this divider must also contain the extra button.
        if (thirdButtonLine != null) {
            thirdButtonLine.setVisibility(thirdButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }

        this.bindIcon();
        // 尝试获取弹窗中的 EditText 输入框，如果找到了输入框
        if ((this.editText = (EditText) this.findView(com.kwai.kibt.livepartner.game.R.id.input)) != null) {
            InputDialog.Builder inputBuilder = (InputDialog.Builder) this.builder;
            Objects.requireNonNull(inputBuilder);
            if (!TextUtils.isEmpty((CharSequence) null)) {
                this.editText.setHint((CharSequence) null);
            }
            if (!TextUtils.isEmpty((CharSequence) null)) {
                this.editText.setText((CharSequence) null);
                throw null;
            }
            View clearView = this.findView(com.kwai.kibt.livepartner.game.R.id.input_clear);
            // maxLines defaults to 1 in the Builder, so the input is single-line unless the caller
            // raises it.
            this.editText.setMaxLines(inputBuilder.maxLines);
            int inputType = inputBuilder.inputType;
            if (inputType != -1) {
                this.editText.setInputType(inputType);
                // 密码类输入（可见密码除外）隐藏输入内容
                int variation = inputBuilder.inputType & InputType.TYPE_MASK_VARIATION;
                // Example: text plus password (0x81) gives variation 0x80, so the input is masked.
                // A visible password (0x90, which is 144) is excluded by the first test and stays
                // readable.
                if (variation != 144 && (variation & 0x80) == 128) {
                    this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
            // Re-checks the positive button's enabled state on each edit.
            this.editText.addTextChangedListener(new PopupTextWatcher(this, inputBuilder, false, clearView));
            // A new listener is made on each show, and this exact object is the key that
            // onPrepareDismiss removes.
            this.keyboardListener = new KeyboardListener(this);


            View anchorView;
            long delay;
            // With addToWindow set, the root layout is observed and the delay passed to
            // InputLayoutTask is 100 ms; otherwise the decor view is observed with no delay.
            // onPrepareDismiss picks the view by the same test.
            if (inputBuilder.addToWindow) {
                // 如果需要添加到窗口，则使用根布局并设置延迟
                delay = 100L;
                anchorView = this.rootLayout;
            } else {
                // 否则，直接使用当前窗口的装饰视图
                delay = 0L;
                anchorView = inputBuilder.activity.getWindow().getDecorView();
            }

            // 添加键盘可见性变化的监听器
            KeyboardVisibilityUtils.OnKeyboardVisibilityListener listener = this.keyboardListener;
            WeakHashMap<KeyboardVisibilityUtils.OnKeyboardVisibilityListener, ViewTreeObserver.OnGlobalLayoutListener> layoutListeners = KeyboardVisibilityUtils.layoutListeners;
            // The map check stops a second watcher from being registered for the same listener.
            // The watcher holds the view and the listener only through weak references.
            if (layoutListeners.get(listener) == null) {
                // 如果之前没有添加过监听器，则创建一个 OnGlobalLayoutListener 并进行添加
                WeakReference viewReference = new WeakReference<>(anchorView);
                WeakReference listenerReference = new WeakReference<>(listener);
                KeyboardLayoutWatcher layoutWatcher = new KeyboardLayoutWatcher(viewReference, listenerReference);
                anchorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutWatcher);
                layoutListeners.put(listener, layoutWatcher);
            }

            WidgetUtils.runOnNextLayout(this.editText, new InputLayoutTask(this, delay));
        }

        // 尝试获取弹窗中的 RecyclerView
        RecyclerView recyclerView = (RecyclerView) this.findView(com.kwai.kibt.livepartner.game.R.id.recycler_view);
        // Installs the builder's layout manager, or creates a vertical LinearLayoutManager and
        // stores it on the builder so the next show reuses it.
        if (recyclerView != null) {
            // 如果找到了 RecyclerView，获取 Builder
            Popup.Builder popupBuilder = this.builder;
            InputDialog.Builder listBuilder = (InputDialog.Builder) popupBuilder;
            if (listBuilder.layoutManager != null) {
                // 如果 Builder 中指定了布局管理器，则设置 RecyclerView 的布局管理器
                recyclerView.setLayoutManager(listBuilder.layoutManager);
            } else {
                // 否则，使用默认的布局管理器并设置给 RecyclerView
                recyclerView.setLayoutManager(listBuilder.layoutManager = new LinearLayoutManager(popupBuilder.activity));
            }

            Collections.sort(listBuilder.items);
            // The adapter is cleared first; TaskRunnable then runs with the builder and list after
            // the next layout.
            recyclerView.setAdapter((RecyclerView.Adapter) null);
            WidgetUtils.runOnNextLayout(recyclerView, new TaskRunnable(listBuilder, recyclerView));
        }

        // Stylers run last, so they see, and may override, everything bound above.
        for (PopupStyler<InputDialog> styler : ((InputDialog.Builder) this.builder).contentCallbacks) {
            styler.apply(this);
        }

    }

    /**
     * Dispatches by view id. Positive calls its listener and then requestDismiss(4); negative
     * calls its listener and then cancel(3); extra and close only cancel(3). With autoDismiss
     * false, the dialog stays open, and extra and close clicks do nothing.
     */
    @Override
    public final void onClick(View view) {
        InputDialog.Builder dialogBuilder = (InputDialog.Builder) this.builder;
        int id = view.getId();
        if (id == com.kwai.kibt.livepartner.game.R.id.positive) {
            if (dialogBuilder.positiveListener != null) {
                dialogBuilder.positiveListener.onButtonClick(this, view);
            }

            // The listener runs before dismissal, so it can still read the dialog's views, such as
            // editText.
            if (dialogBuilder.autoDismiss) {
                this.requestDismiss(4);
            }
        } else if (id == com.kwai.kibt.livepartner.game.R.id.negative) {
            if (dialogBuilder.negativeListener != null) {
                dialogBuilder.negativeListener.onButtonClick(this, view);
            }

            if (dialogBuilder.autoDismiss) {
                this.cancel(3);
            }
        } else if (id == com.kwai.kibt.livepartner.game.R.id.extra) {
            if (dialogBuilder.autoDismiss) {
                this.cancel(3);
            }
        } else if (id == com.kwai.kibt.livepartner.game.R.id.close && dialogBuilder.autoDismiss) {
            this.cancel(3);
        }

    }

    @Override
    public boolean shouldFitSystemWindows() {
        return false;
    }

    /**
     * Resource id 0 means no dimension and gives 0 without a lookup, so the four calls with 0 in
     * configureIcon give square corners.
     */
    public final float getDimen(int dimenRes) {
        return dimenRes == 0 ? 0.0F : this.contentView.getResources().getDimension(dimenRes);
    }

    /**
     * Applies the builder's scale type and icon resource, then sets visibility from the drawable
     * the view ends up holding.
     */
    public final void configureIcon(CompatImageView imageView, InputDialog.Builder dialogBuilder) {
        imageView.setCompatRoundRadius(
            this.getDimen(0), this.getDimen(0), this.getDimen(0), this.getDimen(0));
        imageView.setCompatScaleType(dialogBuilder.scaleType);
        int iconRes = dialogBuilder.iconRes;
        if (iconRes != -1) {
            // The icon is both the placeholder and the failure image.
            imageView.getHierarchy().setPlaceholderImage(iconRes);
            imageView.getHierarchy().setFailureImage(iconRes);
        }

        imageView.getLayoutParams();
        Drawable drawable = imageView.getDrawable();
        // VISIBLE only when a drawable exists and, for a RootDrawable, a controller is set;
        // otherwise GONE.
        imageView.setVisibility(
            drawable != null && (!(drawable instanceof RootDrawable) || imageView.getController() != null) ? View.VISIBLE : View.GONE);
    }

    /**
     * Only a CompatImageView with the icon id is configured; any other view type under that id is
     * left as the layout made it.
     */
    public final void bindIcon() {
        Object iconView = this.findView(R.id.icon);
        if (((View) iconView) != null) {
            InputDialog.Builder dialogBuilder = (InputDialog.Builder) this.builder;
            Objects.requireNonNull(dialogBuilder);

            if (iconView instanceof CompatImageView) {
                this.configureIcon((CompatImageView) iconView, dialogBuilder);
            }

        }
    }

    /**
     * Example: with positiveEnabled false, empty text disables the button and "a" enables it; with
     * positiveEnabled true, the button is enabled on every change. Nothing happens when the layout
     * has no positive button.
     */
    public final void updatePositiveEnabled(CharSequence text) {
        TextView positiveButton = (TextView) this.findView(com.kwai.kibt.livepartner.game.R.id.positive);
        if (positiveButton != null) {
            if (TextUtils.isEmpty(text) && !((InputDialog.Builder) this.builder).positiveEnabled) {

                positiveButton.setEnabled(false);
            } else {
                Objects.requireNonNull((Builder) this.builder);
                positiveButton.setEnabled(true);
            }
        }
    }
}
