package io.reactivex.internal.operators.observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Every node of a race failed; holds each node's failure.
 */
public class AllNodeFailedException extends Exception {
    public final List<Throwable> mExceptions;

    public AllNodeFailedException(List<? extends Throwable> exceptions) {
        super("all nodes failed");
        this.mExceptions = new ArrayList<>(exceptions);
    }
}
