/*
 * Shows a fixed "Official" label as a 46×16 dp TextView with a drawable background and centred
 * white 11 sp text. It never reads its data. measureWidth returns 46 dp plus an 8 dp gap without
 * reading the params or the view, so it can be called at any time.
 */
package app.belrimex;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util7.ResourceUtils;
import com.kwai.kibt.livepartner.game.R;

public class OfficialMedalAdapter extends MedalAdapter<Object, TextView> {
    @Override
    public int measureWidth(LinearLayout.LayoutParams lp,Object data) {
        // Worked example: at density 2 this gives 92 + 16 = 108 px, regardless of the margins
        // passed to createLayoutParams.
        return ResourceUtils.dpToPx(46) + ResourceUtils.dpToPx(8);
    }

    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    public LinearLayout.LayoutParams createLayoutParams(Context ctx, int marginStart, int marginTop, int marginEnd, int marginBottom) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ResourceUtils.dpToPx(46),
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
        view = new TextView(ctx);
        view.setLayoutParams(layoutParams);
        view.setBackground(ctx.getDrawable(R.drawable.button_colors_ff4906_radius_12));
        view.setText("Official");
        // The single-argument setTextSize treats the value as sp, so the label scales with the
        // user's font size setting.
        view.setTextSize(11F);
        view.setTextColor(Color.WHITE);
        // Text direction follows the locale, so the label aligns correctly in right-to-left
        // locales.
        view.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        // Dropping the font padding removes the extra space above and below the glyphs, so the 11
        // sp text centres within the 16 dp height.
        view.setIncludeFontPadding(false);
        view.setGravity(Gravity.CENTER);
        return view;
    }

}
