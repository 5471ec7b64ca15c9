/*
 * Netty handler on a probe channel that turns the server's first reply into a test status for the
 * owning ServerTestTask. It times the reply against the probe's start, closes the channel and
 * wakes the task waiting on its lock. On any pipeline error it records FAIL and wakes the task the
 * same way.
 */
package app.fenlevik;

import android.os.SystemClock;

import app.wire2.ConfigMessage;
import com.velbeno.utility.AppConstants;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public class ProbeHandler extends SimpleChannelInboundHandler {
    public final LongConnectionTester.ServerTestTask.Probe task;

    public ProbeHandler(LongConnectionTester.ServerTestTask.Probe task) {
        this.task = task;
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, Object msg) throws Exception {
        // The handler is raw-typed, so a message of another type throws ClassCastException here,
        // which Netty routes to exceptionCaught.
        ConfigMessage config = (ConfigMessage) msg;
        task.outer.status.time = SystemClock.elapsedRealtime();
        long costTime = SystemClock.elapsedRealtime() - task.startElapsed;
        String.format("costtime %s type %s", String.valueOf(costTime), String.valueOf(config.mode));
        int debug = AppConstants.DEBUG;

        // Only mode 104 counts, and its cost picks the bucket: 320 ms gives FAST, 1200 ms gives
        // SLOW and 6000 ms gives FAIL.
        if (config.mode == 104) {
            if (costTime < 500) {
                task.outer.status.status = LongConnectionTester.TestStatus.FAST;
            } else if (costTime < 5000) {
                task.outer.status.status = LongConnectionTester.TestStatus.SLOW;
            } else {
                task.outer.status.status = LongConnectionTester.TestStatus.FAIL;
            }
        } else {
            task.outer.status.status = LongConnectionTester.TestStatus.FAIL;
        }

        long closeStart = SystemClock.elapsedRealtime();

        try {
            ctx.close().sync();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        String.format("costtime close %s", String.valueOf(SystemClock.elapsedRealtime() - closeStart));
        int closeDebug = AppConstants.DEBUG;

        // Wakes ServerTestTask.run only after the status is written, so the task sees the final
        // value.
        synchronized (task.outer.lock) {
            task.outer.lock.notifyAll();
        }

    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        String host = task.outer.host;
        int debug = AppConstants.DEBUG;
        // Passes the error on down the pipeline before closing the channel and recording FAIL.
        ctx.fireExceptionCaught(cause);
        try {
            ctx.close().sync();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        task.outer.status.time = SystemClock.elapsedRealtime();
        task.outer.status.status = LongConnectionTester.TestStatus.FAIL;
        synchronized (task.outer.lock) {
            task.outer.lock.notifyAll();
        }
    }

}
