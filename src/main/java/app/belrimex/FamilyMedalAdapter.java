/*
 * Shows a family medal as a square 16 dp view and hands its String data to the view's setData. The
 * width is fixed, so measureWidth returns medalSize plus an 8 dp gap without reading the data or
 * the view, and it can be called before createView.
 */
package app.belrimex;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.util7.ResourceUtils;
import com.velbeno.gifshow.live.widget.medal.FamilyMedalView;

public class FamilyMedalAdapter extends MedalAdapter {
    public static final int medalSize = ResourceUtils.dpToPx(16);

    @Override
    public int measureWidth(LinearLayout.LayoutParams lp, Object data) {
        String medalUrl = (String) data;
        int medalWidth = medalSize; // 家族勋章图标固定大小
        // The gap is a fixed 8 dp; the margins passed to createLayoutParams are not counted.
        // Worked example: at density 3 this gives 48 + 24 = 72 px.
        return medalWidth + ResourceUtils.dpToPx(8);
    }

    @Override
    public LinearLayout.LayoutParams createLayoutParams(Context ctx, int marginStart, int marginTop, int marginEnd, int marginBottom) {
        // 家族勋章 size H×H
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(medalSize, medalSize);
        lp.gravity = Gravity.CENTER;
        lp.setMarginStart(marginStart);
        lp.setMarginEnd(marginEnd);
        lp.topMargin = marginTop;
        lp.bottomMargin = marginBottom;
        return lp;
    }

    @Override
    public View createView(Context ctx, LinearLayout.LayoutParams layoutParams) {
        view = new FamilyMedalView(ctx);
        ((FamilyMedalView) view).setLayoutParams(layoutParams);
        // A null String skips setData, leaving the view in its default state.
        if (data != null) {
            ((FamilyMedalView)view).setData((String) data);
        }
        return (View) view;
    }

    @Override
    public int getViewType() {
        return 4;
    }
}
