/*
 * Builds a fans-group medal view from a MedalInfo at a 16 dp height. createLayoutParams wraps
 * content unless bgWidth is positive, in which case the width is a third of bgWidth in dp.
 * createView stores the view in the shared field, and measureWidth then replaces lp.width with
 * that view's reported width plus an 8 dp gap, so the calls must come in that order.
 */
package app.belrimex;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import model.MedalResources;
import app.util7.ResourceUtils;
import com.velbeno.gifshow.live.widget.medal.FansGroupMedalView;

public class FansGroupMedalAdapter extends MedalAdapter {
    @Override
    public int measureWidth(LinearLayout.LayoutParams lp, Object data) {
        FansGroupMedalView medalView = (FansGroupMedalView) view;
        lp.width = medalView.getMedalViewWidth();
        // Any bgWidth-based width set earlier is overwritten here by the view's own width.
        return lp.width + ResourceUtils.dpToPx(8);
    }

    @Override
    public LinearLayout.LayoutParams createLayoutParams(Context ctx,int marginStart, int marginTop, int marginEnd, int marginBottom) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResourceUtils.dpToPx(16));
        // The cast assumes the data is a MedalInfo; a bgWidth of 0 or less keeps WRAP_CONTENT.
        // Worked example: a bgWidth of 120 gives dpToPx(40f).
        if (data != null && ((MedalResources.MedalInfo)data).bgWidth > 0){
            lp.width = ResourceUtils.dpToPx( ((MedalResources.MedalInfo)data).bgWidth / 3F);
        }
        lp.gravity = Gravity.CENTER;
        lp.setMarginStart(marginStart);
        lp.setMarginEnd(marginEnd);
        lp.topMargin = marginTop;
        lp.bottomMargin = marginBottom;
        return lp;
    }

    @Override
    public View createView(Context ctx, LinearLayout.LayoutParams layoutParams) {
        view = new FansGroupMedalView(ctx);
        ((FansGroupMedalView) view).setLayoutParams(layoutParams);
        // Null data still yields a view, only without setData.
        if (data != null) {
            ((FansGroupMedalView)view).setData((MedalResources.MedalInfo) data);
        }
        return (View) view;
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
