/*
 * Builds an anchor-level medal view from a MedalInfo and sizes its slot. createLayoutParams fixes
 * the height at 16 dp and either wraps content or, when bgWidth is positive, uses a third of
 * bgWidth as dp. createView stores the new view in the shared view field, and measureWidth reads
 * that field, so createView must run before measureWidth.
 */
package app.belrimex;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import model.MedalResources;
import app.util7.ResourceUtils;
import com.velbeno.gifshow.live.widget.medal.AnchorLevelMedalView;

public class AnchorLevelMedalAdapter extends MedalAdapter {
    public static final int medalHeight = ResourceUtils.dpToPx(16f);
    public static final int medalMargin = ResourceUtils.dpToPx(8f);

    @Override
    public int measureWidth(LinearLayout.LayoutParams lp, Object data) {
        // measureWidth copies the view's own reported width into lp and returns it plus
        // medalMargin, replacing any width chosen in createLayoutParams.
        AnchorLevelMedalView medalView = (AnchorLevelMedalView) view;
        lp.width = medalView.getMedalViewWidth();
        return lp.width + medalMargin;
    }

    @Override
    public LinearLayout.LayoutParams createLayoutParams(Context ctx, int marginStart, int marginTop, int marginEnd, int marginBottom) {
        // use medal view real width
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, medalHeight);
        // Worked example: a bgWidth of 96 gives dpToPx(32f), so the slot is as wide as a 32 dp
        // image would be.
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
        view = new AnchorLevelMedalView(ctx);
        ((AnchorLevelMedalView) view).setLayoutParams(layoutParams);
        if (data != null) {
            ((AnchorLevelMedalView)view).setData((MedalResources.MedalInfo) data);
        }
        return (View) view;
    }

    @Override
    public int getViewType() {
        // Matches case 6 in MedalFactory.
        return 6;
    }
}
