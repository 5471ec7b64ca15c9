/*
 * The type field records which constructor built the listener, and target holds the matching
 * object, which onClick casts back. Type 0 asks the login plugin to start its login activity for
 * the stored activity. Type 1 passes true to the stored consumer and then dismisses the dialog.
 */
package app.errors;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.kwai.oversea.api.LoginPlugin;

import io.reactivex.functions.Consumer;

import plugin.ClassUtils;

/**
 * Opens the login screen for the relogin dialog, or reports to a callback and dismisses the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 means target is a FragmentActivity and 1 means a Consumer; any other value makes onClick
     * do nothing.
     */
    public final int type;
    public final Object target;

    public DialogClickListener(FragmentActivity fragmentActivity) {
        this.type = 0;
        this.target = fragmentActivity;
    }

    public DialogClickListener(Consumer<Boolean> callback) {
        this.type = 1;
        this.target = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0: {
                FragmentActivity activity = (FragmentActivity) this.target;
                ClassUtils.getPlugin(LoginPlugin.class).startLoginActivity(activity);
                break;
            }
            case 1: {
                Consumer<Boolean> callback = (Consumer) this.target;
                if (callback != null) {
                    try {
                        callback.accept(Boolean.TRUE);
                    } catch (Throwable thrown) {
                        // The consumer's exception escapes unwrapped, so dismiss below is skipped
                        // when accept throws.
                        throw sneakyThrow(thrown);
                    }
                }
                // Dismiss still runs when the callback is null.
                dialog.dismiss();
                break;
            }
        }
    }

    // Rethrows the consumer's checked exception unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
