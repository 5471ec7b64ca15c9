/*
 * Rx Action whose run() calls finish() on the task it was built with, each time it is run.
 */
package app.dialog;

import io.reactivex.functions.Action;

import com.velbeno.utility.AppConstants;

import progress.Task;

public final class CompletionAction implements Action {
    public final Task task;

    public CompletionAction(Task task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.finish();
        int logLevel = AppConstants.LOG_LEVEL;
    }
}
