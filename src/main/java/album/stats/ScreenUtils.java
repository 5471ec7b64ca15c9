/*
 * Resolves strings, dimensions and screen sizes through the application context from
 * AppContextHolder; getAppContext returns it, or throws when it is unset. Width and height are
 * measured from the default display on every call and so follow the current orientation. The
 * larger and smaller screen sides are measured once and then cached in static fields.
 */
package album.stats;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.ui.activity.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;

public class ScreenUtils {

    public static String getFormattedString(int resId, String categoryName) {
        return getAppContext().getResources()
                .getString(resId, categoryName);
    }

    public static String getStringRes(int resId) {
        return getAppContext().getResources()
                .getString(resId);
    }


    public static Context getAppContext() {
        Context context = AppContextHolder.application;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApplication");
            throw null;
        }
        return context;
    }

    public static int getDimenPixels(int resid) {
        return getAppContext().getResources().getDimensionPixelOffset(resid);
    }

    /**
     * Rounds half up for non-negative input: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which
     * truncates to 28.
     */
    public static int dpToPx(float dpValue) {
        final float scale = getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenHeight() {
        WindowManager WM = (WindowManager) getAppContext().getSystemService(
                Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WM.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    /**
     * Zero marks the value as not yet measured, so a measured result of 0 would be measured again
     * on every call.
     */
    public static int maxScreenSide = 0;

    public static int getMaxScreenSide() {
        if (maxScreenSide == 0) {
            WindowManager wm = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            maxScreenSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        }
        return maxScreenSide;
    }

    public static int minScreenSide = 0;

    public static int getMinScreenSide() {
        // Uses the same lazy pattern as getMaxScreenSide but keeps the smaller of width and
        // height.
        if (minScreenSide == 0) {
            WindowManager wm = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);

            minScreenSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        }
        return minScreenSide;
    }

    public static int getScreenWidth() {
        WindowManager WM = (WindowManager) getAppContext().getSystemService(
                Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WM.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }


}
