package com.velbeno.gifshow.log;

import android.util.Pair;

import com.kuaishou.client.log.packages.nano.ClientLog$ReportEvent;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class LogManager implements ILogManager {
    /**
     * Static, so one queue is shared by all instances; LinkedBlockingQueue is thread-safe.
     */
    public static Queue<Pair<ClientLog$ReportEvent, Boolean>> eventQueue = new LinkedBlockingQueue();
}
