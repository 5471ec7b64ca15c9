package com.velbeno.gifshow.album.preview;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import executor.NamedThreadFactory;
import talvenix.chrome.base.TaskRunnable;

/**
 * Writes preview covers of album items one at a time on a background thread. When a cover is
 * done the listener is told on the main thread and the next task starts.
 */
public class MediaPreviewGenerateCoverManager {
    public interface OnTaskCompleteListener {
        void onTaskComplete(Object item);
    }

    /** One cover to write: the item, its position, the frame to save and where to save it. */
    public static class CoverTask {
        public final Object item;
        public final int index;
        public final String path;
        private final Bitmap frame;

        public CoverTask(Object item, int index, String path, Bitmap frame) {
            this.item = item;
            this.index = index;
            this.path = path;
            this.frame = frame;
        }

        public Bitmap getBitmap() {
            return frame;
        }

        @Override
        public String toString() {
            return "CoverTask{index=" + index + ", path=" + path + "}";
        }
    }

    public final List<CoverTask> pendingTasks = new ArrayList<>();
    public boolean running;
    public OnTaskCompleteListener onTaskCompleteListener;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("album-cover"));

    public void addTask(CoverTask task) {
        pendingTasks.add(task);
        startNext();
    }

    /** Starts the oldest waiting task unless one is running. */
    public void startNext() {
        if (running || pendingTasks.isEmpty()) {
            return;
        }
        running = true;
        executor.execute(new TaskRunnable(this, pendingTasks.get(0)));
    }
}
