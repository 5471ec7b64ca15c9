/*
 * Runs a Runnable on a Handler's looper thread and blocks the caller until it finishes. From
 * another thread, the work is posted as a CallableTask with result and error holders and a latch.
 * The caller waits on the latch, then rethrows any throwable left in the error holder. On the
 * looper thread itself, the runnable runs inline.
 */
package com.kwai.camerasdk.utils;

import android.os.Handler;

import support.CallableTask;
import support.ErrorHolder;
import support.ResultHolder;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class BlockingHandlerUtils {
    static public void runOnHandlerAndWait(Handler handler, Runnable runnable) {
        final Callable<Void> callable = new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                runnable.run();
                return null;
            }
        };
        // Running inline on the looper's own thread avoids posting and then waiting on itself,
        // which would never finish.
        if (handler.getLooper().getThread() != Thread.currentThread()) {
            final ResultHolder<Void> resultContainer = new ResultHolder<>();
            final ErrorHolder<Throwable> throwableContainer = new ErrorHolder<>();
            final CountDownLatch done = new CountDownLatch(1);
            handler.post(new CallableTask<Void>(resultContainer, callable, throwableContainer, done));
            boolean interrupted = false;
            // Interrupts are swallowed so the wait only ends once the latch opens, and the flag is
            // restored afterwards.
            while (true) {
                try {
                    done.await();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }

            if (throwableContainer.value == null) {
                return;
            }
            // rethrow with the task's stack trace followed by the caller's
            RuntimeException runtimeException = new RuntimeException(throwableContainer.value);
            StackTraceElement[] taskTraces = throwableContainer.value.getStackTrace();
            StackTraceElement[] currentTrace = runtimeException.getStackTrace();
            // Task frames come first, then this caller's frames, so the combined trace reads from
            // the failure site outward.
            StackTraceElement[] result = new StackTraceElement[taskTraces.length + currentTrace.length];
            System.arraycopy(taskTraces, 0, result, 0, taskTraces.length);
            System.arraycopy(currentTrace, 0, result, taskTraces.length, currentTrace.length);
            runtimeException.setStackTrace(result);
            throw runtimeException;
        } else {
            try {
                callable.call();
            } catch (Exception e) {
                // Failures on the inline path are also wrapped, so both branches surface them
                // unchecked.
                throw new RuntimeException(e);
            }
        }
    }
}
