/*
 * Shows an admin badge as a fixed square icon in a medal row. The data field holds a Long id.
 * createView looks that id up in a JSON map stored in the live preferences under
 * "admin_medal_resource" and, when an entry exists, passes its image URL to MedalImageLoader at
 * iconSize in both directions. measureWidth returns iconSize alone, adds no gap, and reads neither
 * the data nor the view, so it can run before createView.
 */
package app.belrimex;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import model.MedalResources;
import app.storage.LivePreferences;
import app.util2.FileUtils;
import app.util7.ResourceUtils;
import com.velbeno.gifshow.image.KwaiImageView;

import java.lang.reflect.Type;
import java.util.Map;

public class AdminMedalAdapter extends MedalAdapter{

    /**
     * Side length in pixels for the layout params and for the image resize, converted from 16 dp
     * once at class load.
     */
    public static final int iconSize = ResourceUtils.dpToPx(16F);

    @Override
    public int measureWidth(LinearLayout.LayoutParams lp, Object data) {
        Long adminId = (Long) data;
        return iconSize;
    }

    @Override
    public LinearLayout.LayoutParams createLayoutParams(Context ctx, int marginStart, int marginTop, int marginEnd, int marginBottom) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);
        lp.gravity = Gravity.CENTER;
        lp.setMarginStart(marginStart);
        lp.setMarginEnd(marginEnd);
        lp.topMargin = marginTop;
        lp.bottomMargin = marginBottom;
        return lp;
    }

    @Override
    public View createView(Context ctx, LinearLayout.LayoutParams layoutParams) {
        KwaiImageView imageView = new KwaiImageView(ctx);
        imageView.setLayoutParams(layoutParams);
        Long adminId = (Long) data;
        String idStr = String.valueOf(adminId);
        MedalResources.MedalInfo medalInfo = null;
        // String.valueOf turns a null id into the text "null", so this check passes and the lookup
        // then finds no entry unless the map has that key.
        if (!TextUtils.isEmpty(idStr)){
            Type typeToken = new AdminMedalMapType().type;
            String jsonStr = LivePreferences.prefs.getString("admin_medal_resource", "[]");
            // The stored JSON is read and parsed again on every createView call. A null map or a
            // missing key leaves medalInfo null.
            Map<String, MedalResources.MedalInfo> resourceTypeMap = jsonStr == null ? null : (Map<String, MedalResources.MedalInfo>) FileUtils.fromJson(jsonStr, typeToken);
            if (resourceTypeMap != null) medalInfo = resourceTypeMap.get(idStr);
        }
        // Without a matching entry the image view is returned empty but still takes its 16 dp
        // square slot.
        if (medalInfo != null)  MedalImageLoader.loadImage(imageView, medalInfo.mImageUrl, iconSize, iconSize);
        return imageView;
    }
}
