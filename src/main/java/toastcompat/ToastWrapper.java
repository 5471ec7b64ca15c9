package toastcompat;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * A system toast shown through a window manager that swallows BadTokenException, which the
 * platform throws when the toast's window token is gone before it shows.
 */
public class ToastWrapper extends Toast {
    public final Toast toast;

    public ToastWrapper(Context context, Toast toast) {
        super(context);
        this.toast = toast;
    }

    /** Gives the toast's view the safe context, so its window is added through it. */
    public static void attach(View view, Context safeContext) {
        if (view == null) {
            return;
        }
        try {
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, safeContext);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // the view keeps its own context
        }
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public void cancel() {
        toast.cancel();
    }

    @Override
    public View getView() {
        return toast.getView();
    }

    @Override
    public void setView(View view) {
        toast.setView(view);
    }

    @Override
    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    @Override
    public int getDuration() {
        return toast.getDuration();
    }

    @Override
    public void setText(CharSequence text) {
        toast.setText(text);
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }
}
