package app.rx;

import app.anr.ActionAdapter;
import app.debug.ErrorHandler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicInteger;

public class RxDefaults {
    /**
     * Starts at zero. It is atomic, so increments from several threads are not lost.
     */
    public static final AtomicInteger counter = new AtomicInteger(0);
    // The action works on its own counter, not on the public one
    public static final Action action = new ActionAdapter(new AtomicInteger(0));
    public static final Consumer<Throwable> errorHandler = ErrorHandler.COUNT_ERRORS;
}
