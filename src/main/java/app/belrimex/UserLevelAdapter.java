/*
 * Shows a user level as a 34×16 dp level view; createView casts the data to Integer and passes it
 * to setLevel. measureWidth sums the params width and both horizontal margins, so it needs the
 * params from createLayoutParams and not the view.
 */
package app.belrimex;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.util7.ResourceUtils;
import com.velbeno.gifshow.live.widget.LiveUserLevelView;

public class UserLevelAdapter extends MedalAdapter {

    @Override
    public int measureWidth(LinearLayout.LayoutParams lp,Object data) {
        Integer level = (Integer) data;
        // Worked example: at density 2 with 4 px margins on each side, this gives 68 + 4 + 4 = 76
        // px.
        return lp.width + lp.getMarginStart() + lp.getMarginEnd();
    }

    @Override
    public LinearLayout.LayoutParams createLayoutParams(Context ctx, int marginStart, int marginTop, int marginEnd, int marginBottom) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            ResourceUtils.dpToPx(34),
            ResourceUtils.dpToPx(16));
        lp.gravity = Gravity.CENTER;
        lp.setMarginStart(marginStart);
        lp.setMarginEnd(marginEnd);
        lp.topMargin = marginTop;
        lp.bottomMargin = marginBottom;
        return lp;
    }

    @Override
    public View createView(Context ctx, LinearLayout.LayoutParams layoutParams) {
        // The data must be an Integer, because the cast below runs on every createView call.
        view = new LiveUserLevelView(ctx);
        ((LiveUserLevelView) view).setLayoutParams(layoutParams);
        ((LiveUserLevelView) view).setLevel((Integer) data);
        return (View) view;
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
