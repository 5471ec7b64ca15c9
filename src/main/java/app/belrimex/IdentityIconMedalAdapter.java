/*
 * Renders a user's identity icon from a UserBadgeInfo in an image view. createLayoutParams fixes
 * the height from a 16 dp dimension resource and scales the width to keep the icon's aspect ratio.
 * measureWidth reads only those params and adds the start and end margins, so it needs the params
 * from createLayoutParams and not the view. createView hides the view when there is no icon and
 * otherwise binds the icon URL.
 */
package app.belrimex;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import model.UserBadgeInfo;
import app.util7.ResourceUtils;
import com.kwai.kibt.livepartner.game.R;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.gifshow.image.KwaiImageViewExt;

/**
 * Use {@link KwaiImageViewExt} to render medal
 */
public class IdentityIconMedalAdapter extends MedalAdapter {
     @Override
    public int measureWidth(LinearLayout.LayoutParams lp, Object data) {
        UserBadgeInfo val = (UserBadgeInfo) data;
        // The result is the params width plus both horizontal margins; the data is not read.
        return lp.width + lp.getMarginStart() + lp.getMarginEnd();
    }

    @Override
    public LinearLayout.LayoutParams createLayoutParams(Context ctx, int marginStart, int marginTop, int marginEnd, int marginBottom) {
        int height = ResourceUtils.getPixelOffset(R.dimen.dimen_16dp);
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
         if (data != null && ((UserBadgeInfo)data).mIdentityIcon != null){
             // Uses float division, so the ratio keeps its fraction before the int cast truncates
             // it. Worked example: a 90×30 icon at a 48 px height gives 90/30×48 = 144 px. A zero
             // mHeight makes the division non-finite before the cast.
             width = (int)((float)((UserBadgeInfo)data).mIdentityIcon.mWidth*1.0f/((UserBadgeInfo)data).mIdentityIcon.mHeight*height);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.gravity = Gravity.CENTER;
        lp.setMarginStart(marginStart);
        lp.setMarginEnd(marginEnd);
        lp.topMargin = marginTop;
        lp.bottomMargin = marginBottom;
        return lp;
    }

    @Override
    public View createView(Context ctx, LinearLayout.LayoutParams layoutParams) {
        view = new KwaiImageViewExt(ctx);
        ((KwaiImageViewExt) view).setLayoutParams(layoutParams);
        // A missing badge or icon makes the view GONE, so it takes no space in the row.
        if (data != null && ((UserBadgeInfo) data).mIdentityIcon != null) {
            ((KwaiImageViewExt) view).setVisibility(View.VISIBLE);
            String url = ((UserBadgeInfo) data).mIdentityIcon.mIconUrl;
            // Any error from Uri.parse or bindUri is swallowed, leaving the view visible with no
            // image.
            try {
                ((KwaiBindableImageView) view).bindUri(Uri.parse(url), 0, 0);
            } catch (Exception e) {
                // pass
            }
        } else {
            ((KwaiImageViewExt) view).setVisibility(View.GONE);
        }
        return (View) view;
    }

    @Override
    public int getViewType() {
        // Matches case 7 in MedalFactory.
        return 7;
    }
}
