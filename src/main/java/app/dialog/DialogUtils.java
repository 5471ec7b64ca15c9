/*
 * Shows a dialog fragment on an activity's support FragmentManager after running any ShowCallback
 * hooks registered for that manager in showCallbacks. When the activity is the subclass that
 * accepts dialog dismissers, it also registers one for the fragment.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velbeno.gifshow.activity.GifshowActivity;

import androidx.annotation.NonNull;
import app.dialogs.DialogDismisser;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class DialogUtils {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Hooks run before a dialog fragment is shown on their FragmentManager.
     */
    public interface ShowCallback {
        void onBeforeShow();
    }

    /**
     * Weak keys let an entry go once its FragmentManager is no longer strongly reachable; a
     * manager with no entry, or an empty list, runs no hooks.
     */
    public static final Map<FragmentManager, List<ShowCallback>> showCallbacks = new WeakHashMap<>();

    public static void showDialogFragment(@NonNull FragmentActivity activity, @NonNull DialogFragment fragment) {
        List<ShowCallback> callbacks = showCallbacks.get(activity.getSupportFragmentManager());
        if (callbacks != null && !callbacks.isEmpty()) {
            // A hook that throws stops the remaining hooks, but the exception is swallowed so the
            // fragment is still shown.
            try {
                for (ShowCallback callback : callbacks) {
                    callback.onBeforeShow();
                }
            } catch (Exception ignored) {
            }
        }
        fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
        if (activity instanceof GifshowActivity) {
            ((GifshowActivity) activity).addDialogDismisser(new DialogDismisser(fragment));
        }
    }
}
