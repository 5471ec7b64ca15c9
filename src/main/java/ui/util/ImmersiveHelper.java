/*
 * Sets one fixed system UI visibility value on the activity's decor view.
 */
package ui.util;

import android.app.Activity;

public final class ImmersiveHelper {

    public static void hideSystemUi(@androidx.annotation.NonNull Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(5894);
    }

}
