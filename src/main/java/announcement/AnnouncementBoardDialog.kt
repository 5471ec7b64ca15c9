/*
 * Shows a panel where the user edits the announcement text and its on/off switch, then saves both
 * through the presenter. The edit field holds the content plus, while unfocused, one trailing icon
 * character. ContentLengthWatcher strips that character into content and keeps the length counter
 * current, and KeyboardLayoutListener lifts the container above the soft keyboard. Back key and
 * cancel both go through handleClose, which compares content and switch with the config and then
 * dismisses, saves, or asks about unsaved text. onViewCreated must run before either listener
 * fires, since both use the lateinit views.
 */
package announcement

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import api.ServiceFactory
import app.live.LiveApi
import app.live.home.AnnouncementSaveCallback
import app.live.home.LiveAnnouncementPresenter
import app.report.ErrorConsumer
import app.util2.AppUtils
import app.util2.CommonUtils2
import app.util5.StringUtils
import fragment.BaseDialogFragment
import com.kuaishou.android.toast.Toasts
import com.kwai.evmero.ConsumerDispatcher
import com.kwai.kibt.livepartner.game.R
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.widget.SlipSwitchButton
import io.reactivex.functions.Consumer
import live.dialog.AlertDialogController
import livedata.AnnouncementConfig
import app.span.DrawableSpan
import ui.util.ClickThrottle
import user.CurrentLiveUser
import java.util.Locale

class AnnouncementBoardDialog(
    val config: AnnouncementConfig,
) : BaseDialogFragment() {


    /**
     * Keyboard height in pixels, read once by KeyboardLayoutListener; 0 means not read yet and -1
     * means the read failed, so a failed read is not retried.
     */
    @JvmField
    var keyboardHeight = 0
    lateinit var outsidePlaceholder: View
    lateinit var realContainer: View
    lateinit var avatarView: KwaiImageView
    lateinit var editText: EditText
    lateinit var contentLengthView: TextView
    lateinit var switchButton: SlipSwitchButton
    lateinit var saveButton: View

    /**
     * Current text without the trailing icon character, kept by ContentLengthWatcher and
     * updateContent and compared with the config in handleClose.
     */
    @JvmField
    var content: String? = null
    /**
     * True while the field ends with the icon character from buildContentText, so
     * ContentLengthWatcher drops one trailing character.
     */
    @JvmField
    var skipFirstChange = true
    /**
     * Unsaved-changes alert, built on the first close with changed text and reused on later
     * closes.
     */
    var unsavedDialog: AlertDialogController? = null
    /** Set by LiveAnnouncementPresenter.showBoardDialog; saves go through it. */
    @JvmField
    var presenter: LiveAnnouncementPresenter? = null
    /**
     * Kept so onDestroyView can remove the listener from the activity's content view, which
     * outlives this dialog's views.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var keyboardWatchedView: View? = null

    override fun onDestroyView() {
        keyboardWatchedView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardLayoutListener)
        keyboardLayoutListener = null
        keyboardWatchedView = null
        super.onDestroyView()
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val fragmentDialog = getDialog()
        if (fragmentDialog != null) {
            val window = fragmentDialog.getWindow()
            if (window != null) {
                // A visible soft input with resize lets the window shrink for the keyboard, which
                // KeyboardLayoutListener then measures against the content view.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
    }

    /**
     * Cancel goes through handleClose so that changed text is checked before the dialog closes.
     */
    public override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        handleClose()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.live_stream_board_layout, container, false)
    }

    public override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        this.outsidePlaceholder = rootView.findViewById<View>(R.id.live_stream_board_placeholder)!!
        this.realContainer = rootView.findViewById<View>(R.id.live_stream_board_real_container)!!
        this.avatarView = rootView.findViewById<KwaiImageView>(R.id.board_avatar)!!
        this.editText = rootView.findViewById<EditText>(R.id.board_content)!!
        this.contentLengthView = rootView.findViewById<TextView>(R.id.board_content_length)!!
        this.switchButton = rootView.findViewById<SlipSwitchButton>(R.id.live_stream_board_switch)!!
        this.saveButton = rootView.findViewById<View>(R.id.board_save_btn)!!
        // Touches outside do not cancel the dialog; the placeholder view handles them instead.
        this.cancelOnTouchOutside = false
        this.dimBehind = false
        CommonUtils2.setPrefetchImages(
            this.avatarView,
            CurrentLiveUser.INSTANCE.avatars,
            null
        )
        // Tapping the placeholder dismisses directly, without the unsaved check in handleClose.
        this.outsidePlaceholder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
        val fragmentDialog = getDialog()
        // Back is consumed on both down and up so the dialog does not cancel itself, and
        // handleClose runs only on up, so once per press.
        fragmentDialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(v: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false
                }
                if (event.action == KeyEvent.ACTION_UP) {
                    handleClose()
                }
                return true
            }
        })
        // The listener watches the activity's content view, not this dialog's root, so it can
        // compare against the whole window's visible frame.
        val view = requireActivity().findViewById<View>(android.R.id.content)!!
        val layoutListener = KeyboardLayoutListener(this, view)
        keyboardLayoutListener = layoutListener
        keyboardWatchedView = view
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        this.content = this.config.mContent
        this.contentLengthView.text = String.format(
            Locale.ENGLISH, "%d/%d",
            content?.length, this@AnnouncementBoardDialog.config.mContentMaxLength
        )
        // The watcher is added before setText below, so that setText already passes through it and
        // sets content and the counter.
        this.editText.addTextChangedListener(ContentLengthWatcher(this))
        // With focus, the field shows the raw content for editing; without focus, the content with
        // the icon. skipFirstChange follows the focus, so ContentLengthWatcher strips the icon only
        // while it is shown.
        this.editText.setOnFocusChangeListener(FocusChangeListener(this))
        // Without stored content, the hint string becomes the field's text and, through the
        // watcher, the value of content.
        val text = this.config.mContent ?: AppUtils.getTextSafe(R.string.live_notice_hint).toString()
        this.editText.setText(buildContentText(text))
        this.switchButton.setSwitch(this.config.mSwitchStatus)
        ClickThrottle.throttleClicks(saveButton, ConsumerDispatcher(this))
    }


    /**
     * Appends one placeholder character carrying the edit icon after the text when attached to a
     * context, so the result is one character longer than content. Without a context the text
     * comes back without it. Example: "Hello" becomes six characters, the last drawn as the icon.
     */
    fun buildContentText(content: String?): CharSequence {
        val span = SpannableStringBuilder()
        span.append(content)

        context?.let { ctx ->
            val icons = SpannableString("i")
            val drawable = ctx.resources.getDrawable(R.drawable.live_board_edit_icon)
            drawable?.apply {
                // The span draws the drawable at its intrinsic size, which needs its bounds set
                // first.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                val imageSpan = DrawableSpan(drawable, "i")
                imageSpan.centerVertical = false

                val where = 0
                icons.setSpan(imageSpan, where, where + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            span.append(icons)
        }
        return span
    }

    /**
     * Saves only when both text and presenter are present; otherwise it shows the hint as an error
     * toast. The switch is read at call time. The subscription goes into the presenter's
     * disposables and its result to AnnouncementSaveCallback, so the save outlives this dialog,
     * which callers dismiss right after.
     */
    fun saveContent(contentString: String?) {
        val currentPresenter = this.presenter
        if (!(contentString == null || currentPresenter == null)) {
            val kwaiSwitch: Boolean = switchButton.getSwitch()
            val liveAnnouncementPresenter = currentPresenter
            liveAnnouncementPresenter.disposables.add(
                ServiceFactory.getService(
                    LiveApi::class.java
                ).saveAnnouncement(
                    liveAnnouncementPresenter.liveStreamId,
                    kwaiSwitch,
                    contentString
                ).subscribe(
                    AnnouncementSaveCallback(
                        liveAnnouncementPresenter,
                        kwaiSwitch,
                        contentString
                    ), ErrorConsumer.TOAST_LOGGER
                )
            )
            return
        }
        Toasts.error(
            AppUtils.getTextSafe(R.string.live_notice_hint)
        )
    }

    interface Presenter

    /** Takes new text as the current content and updates the length counter. */
    fun updateContent(text: String?) {
        content = text
        contentLengthView.text = String.format(Locale.ENGLISH, "%d/%d", text?.length ?: 0, config.mContentMaxLength)
    }


    companion object {
        const val DEFAULT_BOTTOM_MARGIN = 0
    }

    /**
     * With an activity and trimmed content that is non-empty and differs from config.mContent, it
     * saves directly if saveButton is selected and otherwise shows the unsaved alert. In every
     * other case it saves only when the switch changed, then dismisses. Example: config text "Hi"
     * and content " Hi " trim to equal, so with the switch flipped it saves "Hi" and closes.
     */
    fun handleClose() {
        val trimmedText = content?.trim()
        if (activity != null && !StringUtils.isEmpty(trimmedText) && !StringUtils.contentEquals(
                trimmedText,
                config.mContent
            )
        ) {
            if (!saveButton.isSelected) {
                if (unsavedDialog == null) {
                    val createDialog = AlertDialogController()
                    createDialog.config.contentText =
                        AlertDialogController.AlertText(AppUtils.getTextSafe(R.string.live_notice_unsaved_alert))
                    val config = createDialog.config
                    config.cancelText = AlertDialogController.AlertText(
                        AppUtils.getFormattedString(R.string.text_exit),
                        true,
                        AppUtils.getColor2(R.color.kibt_color_base_black_7_a88)
                    )
                    config.backText =
                        AlertDialogController.AlertText(AppUtils.getTextSafe(R.string.text_save))
                    // The alert cannot be dismissed by touch. Its dismiss listener closes the
                    // board too, and its save action calls saveContent before dismissing.
                    config.dismissable = false
                    config.dismissListener = object : DialogInterface.OnDismissListener {
                        override fun onDismiss(dialog: DialogInterface) {
                            dismiss()
                        }
                    }
                    config.backAction = object : Consumer<Any> {
                        override fun accept(o: Any) {
                            saveContent(trimmedText)
                            dismiss()
                        }
                    }
                    unsavedDialog = createDialog
                }
                var alertDialogController = unsavedDialog
                if (alertDialogController != null) {
                    var fragmentActivity = activity
                    alertDialogController.show(if (fragmentActivity != null) fragmentActivity.supportFragmentManager else null)
                    return
                }
                return
            }
            saveContent(trimmedText)
            dismiss()
            return
        }
        if (switchButton.getSwitch() != config.mSwitchStatus) {
            saveContent(trimmedText)
        }
        dismiss()
    }


}
