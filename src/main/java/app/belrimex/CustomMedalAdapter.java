/*
 * Builds a custom medal view from a MedalInfo at a fixed 16 dp height with wrap-content width.
 * measureWidth reads the view stored by createView, copies its reported width into the layout
 * params and adds an 8 dp gap, so createView has to be called first.
 */
package app.belrimex;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import model.MedalResources;
import app.util7.ResourceUtils;
import com.velbeno.gifshow.live.widget.medal.CustomMedalView;

public class CustomMedalAdapter extends MedalAdapter {
    @Override
    public int measureWidth(LinearLayout.LayoutParams lp, Object data) {
        CustomMedalView medalView = (CustomMedalView) view;
        lp.width = medalView.getMedalViewWidth();
        // Worked example: at density 2 a view width of 60 px gives 60 + 16 = 76 px.
        return lp.width + ResourceUtils.dpToPx(8);
    }

    @Override
    public LinearLayout.LayoutParams createLayoutParams(Context ctx, int marginStart, int marginTop, int marginEnd, int marginBottom) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResourceUtils.dpToPx(16));
        lp.gravity = Gravity.CENTER;
        lp.setMarginStart(marginStart);
        lp.topMargin = marginTop;
        lp.setMarginEnd(marginEnd);
        lp.bottomMargin = marginBottom;
        return lp;
    }

    @Override
    public View createView(Context ctx, LinearLayout.LayoutParams layoutParams) {
        view = new CustomMedalView(ctx);
        ((CustomMedalView) view).setLayoutParams(layoutParams);
        // With null data the view is still created and returned, only without setData.
        if (data != null) {
            ((CustomMedalView)view).setData((MedalResources.MedalInfo) data);
        }
        return (View) view;
    }

    @Override
    public int getViewType() {
        // Matches case 5 in MedalFactory.
        return 5;
    }
}
