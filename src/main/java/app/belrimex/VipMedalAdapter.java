/*
 * Shows a VIP medal at a fixed 34×16 dp and passes the Long id in data to the view's
 * setResourceId. createView returns a local view and leaves the shared view field unset.
 * measureWidth sums the params width and both horizontal margins, so it needs the params from
 * createLayoutParams.
 */
package app.belrimex;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.util7.ResourceUtils;
import com.velbeno.gifshow.live.widget.medal.VipMedalView;

public class VipMedalAdapter extends MedalAdapter {
    /**
     * The width and height are converted from dp once at class load and shared by every instance.
     */
    public static final int vipWidth = ResourceUtils.dpToPx(34F);
    public static final int vipHeight = ResourceUtils.dpToPx(16F);
    @Override
    public int measureWidth(LinearLayout.LayoutParams lp, Object data) {
        Long vipId = (Long) data;
        // Worked example: at density 2 with 4 px margins on each side, this gives 68 + 8 = 76 px.
        return lp.width + lp.getMarginStart() + lp.getMarginEnd();
    }

    @Override
    public LinearLayout.LayoutParams createLayoutParams(Context ctx, int marginStart, int marginTop, int marginEnd, int marginBottom) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(vipWidth, vipHeight);
        lp.gravity = Gravity.CENTER;
        lp.setMarginStart(marginStart);
        lp.setMarginEnd(marginEnd);
        lp.topMargin = marginTop;
        lp.bottomMargin = marginBottom;
        return lp;
    }

    @Override
    public View createView(Context ctx, LinearLayout.LayoutParams layoutParams) {
        VipMedalView medalView = new VipMedalView(ctx);
        medalView.setLayoutParams(layoutParams);
        medalView.setResourceId((Long) data);
        return medalView;
    }

    @Override
    public int getViewType() {
        return 9;
    }
}
