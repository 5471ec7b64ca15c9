package live;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.belrimex.MedalAdapter;
import app.belrimex.MedalItem;
import app.util7.ResourceUtils;

/**
 * Builds the badge view of a medal for a comment row's medal list: the medal's own size, with a
 * small gap after it.
 */
public final class AppInfo {
    private static final int MEDAL_GAP = ResourceUtils.dpToPx(4F);

    private AppInfo() {
    }

    public static View createView(MedalItem item, Context context) {
        MedalAdapter adapter = (MedalAdapter) item;
        LinearLayout.LayoutParams layoutParams = adapter.createLayoutParams(context, 0, 0, MEDAL_GAP, 0);
        return adapter.createView(context, layoutParams);
    }
}
