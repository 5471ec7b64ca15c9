// Stand-in for the Obiwan log SDK's internal task listener.
package com.kwai.logger.internal;

import java.util.List;

/** Receives the task list of a pushed start-up config. */
public interface TaskListener {
    void onAction(List taskList);
}
