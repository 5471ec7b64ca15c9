package com.velbeno.utility;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import executor.NamedThreadFactory;

/**
 * A one-shot background job in the style of AsyncTask: a task runs doInBackground once on the
 * shared pool and moves from PENDING to RUNNING to FINISHED.
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    public static final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 20, 3, TimeUnit.SECONDS,
            new SynchronousQueue<>(), new NamedThreadFactory("background-task"));

    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    /** Runs the job with the params set before execution. */
    public abstract static class Worker<P, R> implements Callable<R> {
        public P[] params;
    }

    public volatile Status status = Status.PENDING;
    public final Worker<Params, Result> worker;
    public final FutureTask<Result> future;

    public BackgroundTask() {
        worker = new Worker<Params, Result>() {
            @Override
            public Result call() {
                try {
                    return doInBackground(params);
                } finally {
                    status = Status.FINISHED;
                }
            }
        };
        future = new FutureTask<>(worker);
    }

    /** The job; does nothing unless overridden. */
    @SuppressWarnings("unchecked")
    protected Result doInBackground(Params... params) {
        return null;
    }
}
