package com.kwai.camerasdk.utils;

import android.os.Handler;

import camerabase.ExceptionHolder;
import camerabase.FileRequestBody;
import camerabase.LatchedCallTask;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class SyncHandlerUtils {

    /**
     * Runs the runnable on the handler's thread and blocks until it finishes. On that thread
     * itself it runs inline, since waiting on its own queue would never return.
     */
    public static void runOnHandlerSync(Handler handler, final Runnable runnable) {
        Callable<Object> call = new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                runnable.run();
                return null;
            }
        };

        if (handler.getLooper().getThread() == Thread.currentThread()) {
            try {
                call.call();
            } catch (Exception x) {
                // On the inline path a checked failure is rethrown wrapped in a RuntimeException.
                throw new RuntimeException(x);
            }
            return;
        }

        // Post the Callable and block until it has finished executing.
        FileRequestBody NONE = new FileRequestBody();
        ExceptionHolder exception = new ExceptionHolder();
        final CountDownLatch latch = new CountDownLatch(1);
        handler.post(new LatchedCallTask(NONE, call, exception, latch));

        boolean interrupted = false;
        // Waits without giving up on interrupts; any interrupt is remembered and restored after
        // the latch opens.
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException ignore) {
                interrupted = true;
            }
        }

        // Re-interrupt the current thread
        if (interrupted) {
            Thread.currentThread().interrupt();
        }

        if (exception.error != null) {
            // Create a new exception so we get the caller's stack trace.
            RuntimeException e = new RuntimeException(exception.error);

            // Fix up the stack trace to contain both the original caller
            // as well as the trace where the callable was executed on the
            // handler's thread.
            StackTraceElement[] trace1 = exception.error.getStackTrace();
            StackTraceElement[] trace2 = e.getStackTrace();
            // The combined trace lists the handler-thread frames first, followed by the caller's
            // frames.
            StackTraceElement[] trace = new StackTraceElement[trace1.length + trace2.length];
            System.arraycopy(trace1, 0, trace, 0, trace1.length);
            System.arraycopy(trace2, 0, trace, trace1.length, trace2.length);
            e.setStackTrace(trace);

            throw e;
        }
    }
}
