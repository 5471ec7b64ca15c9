/*
 * Puts a window into fullscreen immersive mode and keeps it there. enableImmersive sets the window
 * flags and system UI visibility, records the visibility the decor view reports back, and
 * registers this object as listener. When the system reports a different visibility, the listener
 * detaches, restores the saved value 10 ms later and reattaches 20 ms after that through
 * MainHandler. restoreTask holds the queued restore so that a matching callback can cancel it.
 */
package app.util5;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersiveModeHelper implements View.OnSystemUiVisibilityChangeListener {
    public Runnable restoreTask;
    public int savedUiVisibility;
    public Window window;

    public ImmersiveModeHelper(@androidx.annotation.NonNull Window window) {
        this.window = window;
        window.getDecorView().getSystemUiVisibility();
    }

    public void enableImmersive() {
        this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        this.window.getDecorView().setSystemUiVisibility(5894);
        // Read back rather than taken from the constant, so later comparisons use the value the
        // view actually holds.
        this.savedUiVisibility = this.window.getDecorView().getSystemUiVisibility();
        this.window.getDecorView().setOnSystemUiVisibilityChangeListener(this);
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public void onSystemUiVisibilityChange(int visibility) {
        if (visibility != this.savedUiVisibility) {
            // Detaching first stops the restore itself from firing callbacks that would queue more
            // restores before the new value settles.
            this.window.getDecorView().setOnSystemUiVisibilityChangeListener(null);
            this.window.getDecorView().postDelayed(this.restoreTask = new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    if (ImmersiveModeHelper.this.window.getDecorView() != null) {
                        ImmersiveModeHelper.this.window.getDecorView().setSystemUiVisibility(ImmersiveModeHelper.this.savedUiVisibility);
                        // Listen again once the restored flags have been applied
                        Runnable dispatchRunnable = () -> ImmersiveModeHelper.this.window.getDecorView()
                                .setOnSystemUiVisibilityChangeListener(ImmersiveModeHelper.this);
                        MainHandler.handler.postDelayed(dispatchRunnable, 20L);
                    }
                }
            }, 10L);
        } else if (this.restoreTask != null) {
            this.window.getDecorView().removeCallbacks(this.restoreTask);
            this.restoreTask = null;
        }
    }
}
