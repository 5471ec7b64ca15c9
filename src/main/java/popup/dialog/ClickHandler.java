/*
 * One click listener shared by three kinds of target. The constructor used fixes a type code, and
 * onClick casts the stored target back by that code and forwards the click to it.
 */
package popup.dialog;

import android.view.View;

import app.preview.ImagePreviewItem;
import app.tips.EmptyTipsController;

import com.velbeno.gifshow.widget.ExpandEmojiTextView;

public final class ClickHandler
        implements View.OnClickListener {
    /**
     * Held as Object, so its runtime class must match the type set beside it, or the cast in
     * onClick throws ClassCastException.
     */
    public final Object target;
    public final int type;

    public ClickHandler(ExpandEmojiTextView target) {
        this.type = 3;
        this.target = target;
    }

    public ClickHandler(EmptyTipsController target) {
        this.type = 2;
        this.target = target;
    }

    public ClickHandler(ImagePreviewItem target) {
        this.type = 1;
        this.target = target;
    }

    // 根据 type 分派到对应目标的点击处理
    @Override
    public final void onClick(View view) {
        // Type 1 calls the preview item's own listener with that item, and type 2 notifies the
        // tips controller's listener. Any other value, which only the text-view constructor sets,
        // goes to the text view's static expand handler together with the clicked view.
        switch (this.type) {
            case 1:
                ImagePreviewItem item = (ImagePreviewItem) this.target;
                item.clickListener.onItemClickListener(item);
                break;
            case 2:
                EmptyTipsController controller = (EmptyTipsController) this.target;
                controller.listener.onTipsClicked();
                break;
            default:
                ExpandEmojiTextView textView = (ExpandEmojiTextView) this.target;
                ExpandEmojiTextView.onExpandClick(textView, view);
                break;
        }
    }
}
