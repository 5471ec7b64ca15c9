package common;

import android.view.View;
import android.view.Window;

/** Hides the system bars again whenever they come back, while attached to a window. */
public class SystemUiVisibilityHelper implements View.OnSystemUiVisibilityChangeListener {
    /** Attaches the helper to its window's decor view once the view exists. */
    public static class AttachTask {
        public final SystemUiVisibilityHelper outer;

        public AttachTask(SystemUiVisibilityHelper outer) {
            this.outer = outer;
        }
    }

    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public final Window window;

    public SystemUiVisibilityHelper(Window window) {
        this.window = window;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
        }
    }
}
