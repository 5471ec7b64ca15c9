/*
 * PageLogState subclass that adds one static queue of report events, each paired with a Boolean
 * flag and shared by all instances.
 */
package com.velbeno.gifshow.log;

import android.util.Pair;

import com.kuaishou.client.log.packages.nano.ClientLog;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class LogManager extends PageLogState {
    public static Queue<Pair<ClientLog.ReportEvent, Boolean>> eventQueue = new LinkedBlockingQueue();
}
