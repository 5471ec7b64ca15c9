package ui.util;

import android.app.Activity;

public final class ImmersiveHelper {

    public static void hideSystemUi(@annotation.NonNull2 Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(5894);
    }

}
