/*
 * Comparator with two shared instances chosen by mode. Mode 0 orders DownloadTask by pre-download
 * priority through compareByPriority, as the dispatcher's waiting queue does. Any other mode
 * orders SelectableTask by ascending select index.
 */
package com.velbeno.download;

import selection.SelectableTask;

import java.util.Comparator;

public final class TaskComparator implements Comparator {

    public final int mode;
    public static final TaskComparator BY_PRIORITY = new TaskComparator(0);
    public static final TaskComparator BY_SELECT_INDEX = new TaskComparator(1);

    @Override
    public final int compare(Object o0, Object o1) {
        switch (mode) {
            default:
                SelectableTask t0 = (SelectableTask) o0;
                SelectableTask t1 = (SelectableTask) o1;
                // Ascending order: index 2 sorts before index 5 because 2 - 5 is negative.
                return t0.getSelectIndex() - t1.getSelectIndex();
            case 0:
                return PreDownloadDispatcher.compareByPriority((DownloadTask) o0, (DownloadTask) o1);
        }
    }

    public TaskComparator(int mode) {
        this.mode = mode;
    }
}
