/*
 * Inspects the main looper and the window manager through reflection to find synchronization
 * barriers that stay in the queue too long, and describes the window state for reports.
 * checkSyncBarrier is the entry point. It asks isSyncBarrierStale whether a barrier has waited too
 * long. If the barrier is old enough, it either keeps it as a layout barrier or removes it and
 * reports a map from buildBarrierInfo. Otherwise it schedules a delayed asynchronous message on
 * the given handler for when the removal threshold will be reached. collectViewRootInfo supplies
 * the window roots' traversal barrier token for that decision. The Message.next handle is static
 * state cached across calls.
 */
package app.anr;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import settings.AnrMonitorConfig;
import anr.AnrLogger;
import app.thread.AppContext;
import app.thread.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AnrEnvUtils {

    /**
     * Reflective handle to Message.next, cached after the first successful lookup in
     * isSyncBarrierStale and looked up again on later calls while it is still null.
     */
    public static Field messageNextField;
    public static Field rootsField;
    public static ThreadGroup threadGroup;

    /**
     * Reads the mTraversalBarrier token of the first window root only. It returns -1 when there is
     * no root and -2 when any reflective step throws, so both cases differ from a real
     * non-negative token.
     */
    public static int getTraversalBarrier() {
        try {
            Class<?> windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            Method getInstanceMethod = windowManagerGlobalClass.getDeclaredMethod("getInstance");
            Field mRootsField = windowManagerGlobalClass.getDeclaredField("mRoots");

            getInstanceMethod.setAccessible(true);
            Object instance = getInstanceMethod.invoke(null);
            mRootsField.setAccessible(true);
            ArrayList mRoots = (ArrayList) mRootsField.get(instance);
            Object o = null;
            if (mRoots != null && mRoots.size() > 0) {
                o = mRoots.get(0);
            }
            if (o == null) return -1;
            Field mTraversalBarrierField = o.getClass().getDeclaredField("mTraversalBarrier");
            mTraversalBarrierField.setAccessible(true);
            return ((Integer) mTraversalBarrierField.get(o)).intValue();
        } catch (Throwable e) {
            Logger.w("AnrEnvUtils", String.valueOf(e));
            return -2;
        }
    }

    /**
     * Reads scheduler stats for the main thread. The path uses the process id as the task id,
     * which names the main thread, and the first schedstat field is the time spent running, in
     * nanoseconds.
     */
    public static long getThreadRunTime() {
        long runTimeMs = 0;
        long pid = android.os.Process.myPid();
        StringBuilder sb = new StringBuilder();
        sb.append('/');
        sb.append("proc");
        sb.append('/');
        sb.append(android.os.Process.myPid());
        sb.append('/');
        sb.append("task");
        sb.append('/');
        sb.append(pid);
        sb.append('/');
        sb.append("schedstat");
        File file = new File(sb.toString());
        try {
            String first = kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8).split(" ")[0];
            // Dropping the last six digits turns nanoseconds into whole milliseconds by
            // truncation, so 123456789 becomes 123. A field of six digits or fewer throws here,
            // and that exception is rethrown below because it is not an IOException.
            runTimeMs = Long.parseLong(first.substring(0, first.length() - 6));
        } catch (Exception e) {
            // the file reader may throw IOException without declaring it
            if (!(e instanceof IOException)) {
                throw e;
            }
            e.printStackTrace();
            // -1 marks an unreadable file, while a run time under one millisecond yields 0.
            runTimeMs = -1L;
        }
        return runTimeMs;
    }

    /**
     * Report snapshot for a barrier message; the token is arg1. A negative traversalBarrier means no
     * traversal barrier was read and leaves barrier.window out.
     */
    public static Map<String, Object> buildBarrierInfo(Message message, int traversalBarrier) {
        // when is on the uptimeMillis clock, so barrier.diff is the barrier's age in ms.
        // barrier.now comes from elapsedRealtime, which also counts deep sleep, so it cannot be
        // compared directly with when.
        long when = message.getWhen();
        long elapsedRealtime = SystemClock.elapsedRealtime();

        Map<String, Object> map = new HashMap<>();
        map.put("barrier.when", when);
        map.put("barrier.now", elapsedRealtime);
        map.put("barrier.diff", SystemClock.uptimeMillis() - when);
        map.put("barrier.token", message.arg1);
        map.put("barrier.pid", android.os.Process.myPid());
        if (traversalBarrier >= 0) {
            map.put("barrier.window", traversalBarrier);
        }
        return map;
    }

    /**
     * Builds a loose diagnostic map of the window roots and root views. A reflective lookup that
     * fails leaves its handle null and silently skips that section, while any throw after the
     * lookups lands in errorInfo. cost, the elapsedRealtime ms spent, is added in every case.
     */
    @SuppressLint("PrivateApi")
    public static Map<String, Object> collectViewRootInfo() {
        HashMap info = new HashMap();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        try {
            Class<?> windowManagerGlobalClass = null;
            try {
                windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            } catch (ClassNotFoundException e) {
            }
            Method getInstanceMethod = null;
            try {
                if (windowManagerGlobalClass != null) {
                    getInstanceMethod = windowManagerGlobalClass.getDeclaredMethod("getInstance");
                } else {
                    getInstanceMethod = null;
                }
            } catch (NoSuchMethodException | SecurityException e2) {
            }

            Field mRootsField = null;
            try {
                if (windowManagerGlobalClass != null) {
                    mRootsField = windowManagerGlobalClass.getDeclaredField("mRoots");
                } else {
                    mRootsField = null;
                }
            } catch (NoSuchFieldException e) {
            }

            Field mViewsField = null;
            try {
                if (windowManagerGlobalClass != null) {
                    mViewsField = windowManagerGlobalClass.getDeclaredField("mViews");
                }
            } catch (NoSuchFieldException e) {
            }

            StringBuilder sb;

            // Without getInstance nothing is read, and the map ends with only cost.
            if (getInstanceMethod != null) {
                getInstanceMethod.setAccessible(true);
                Object windowManagerGlobal = getInstanceMethod.invoke((Object) null);
                if (mRootsField != null) {
                    mRootsField.setAccessible(true);
                    ArrayList roots = (ArrayList) mRootsField.get(windowManagerGlobal);
                    if (roots != null) {
                        info.put("mRootsSize", roots.size());
                        // One map is reused for every root, so after the loop it holds the index,
                        // barrier and description of the last root only. checkSyncBarrier reads
                        // its mTraversalBarrier entry.
                        Map<String, Object> rootsMap = new HashMap();
                        Field mTraversalBarrier = null;
                        for (int i = 0; i < roots.size(); i++) {
                            Object viewRoot = roots.get(i);
                            // The field is resolved once, from the first root's class, and reused
                            // for the later roots. If it cannot be found, each root records the
                            // string ERROR.
                            if (mTraversalBarrier == null) {
                                try {
                                    mTraversalBarrier = viewRoot.getClass().getDeclaredField("mTraversalBarrier");
                                    mTraversalBarrier.setAccessible(true);
                                } catch (NoSuchFieldException e) {
                                }
                            }

                            rootsMap.put("index", i);
                            if (mTraversalBarrier != null) {
                                rootsMap.put("mTraversalBarrier", mTraversalBarrier.get(viewRoot));
                            } else {
                                rootsMap.put("mTraversalBarrier", "ERROR");
                            }
                            rootsMap.put("viewRoot", String.valueOf(viewRoot));
                        }
                        info.put("mRoots", rootsMap);
                    }
                }

                if (mViewsField != null) {
                    mViewsField.setAccessible(true);
                    ArrayList views = (ArrayList) mViewsField.get(windowManagerGlobal);
                    if (views != null) {
                        info.put("mViewsSize", views.size());
                        // As with rootsMap, one map is overwritten for each view, so its keys end
                        // with the values of the last view that set them.
                        Map<String, Object> viewsMap = new HashMap();
                        Field mWindowField = null;
                        for (int i = 0; i < views.size(); i++) {
                            View view = (View) views.get(i);
                            // The window field is resolved from the first view whose class is
                            // exactly the DecorView class named here. Until then views get no
                            // window entry, and a missing mWindow field throws to the outer catch,
                            // which ends the whole scan.
                            if (mWindowField == null && view.getClass().getName().equals("com.android.internal.policy.DecorView")) {
                                mWindowField = view.getClass().getDeclaredField("mWindow");
                                mWindowField.setAccessible(true);
                            }
                            Object window = null;
                            if (mWindowField != null) {
                                window = mWindowField.get(view);
                            }
                            viewsMap.put("index", i);

                            sb = new StringBuilder();
                            sb.append(view);
                            sb.append("(");
                            sb.append(view.getClass().getName());
                            sb.append(")");

                            viewsMap.put("view", sb.toString());
                            if (window != null) {
                                sb = new StringBuilder();
                                sb.append(window);
                                sb.append("(");
                                sb.append(window.getClass().getName());
                                sb.append(")");
                                viewsMap.put("window", sb.toString());
                                // Only a real Window exposes layout params, and the title, flags
                                // and type are copied from them.
                                if (window instanceof Window) {
                                    WindowManager.LayoutParams attrs = ((Window) window).getAttributes();
                                    viewsMap.put("attr", String.valueOf(attrs));
                                    viewsMap.put("title", attrs.getTitle());
                                    viewsMap.put("flag", attrs.flags);
                                    viewsMap.put("type", attrs.type);
                                }

                            }
                        }
                        info.put("mViews", viewsMap);
                    }
                }
            }
        } catch (Throwable th) {
            // Keeps whatever was collected before the throw and records the error text.
            info.put("errorInfo", String.valueOf(th));
        }
        info.put("cost", SystemClock.elapsedRealtime() - elapsedRealtime);
        return info;
    }

    /**
     * Returns true when a barrier has been pending at least syncBarrierMiniSetTime ms. A barrier
     * message has a null target; when msg has a target, the queue behind it is searched for a
     * barrier, but only while msg is younger than syncBarrierWhenMiniDiff. Example: with
     * syncBarrierMiniSetTime 2000, a barrier when of 10000 and uptime 12500, the age 2500 >= 2000
     * gives true.
     */
    public static boolean isSyncBarrierStale(Message msg, AnrMonitorConfig anrMonitorConfig) {
        long when = msg.getWhen();
        // A when of 0 is never treated as stale.
        if (when == 0) {
            return false;
        }
        if (msg.getTarget() != null) {
            boolean found = false;
            // A non-barrier msg that is already older than the threshold skips the search, and
            // found stays false, so the method returns false.
            if (SystemClock.uptimeMillis() - when < ((long) anrMonitorConfig.syncBarrierWhenMiniDiff)) {
                int depth = 0;
                Message current = msg;
                // The do-while checks at least one following message and at most
                // syncBarrierFoundDepthMax of them when that is positive. With a max of 3 it
                // checks next, next.next and next.next.next.
                do {
                    if (messageNextField == null) {
                        try {
                            messageNextField = Message.class.getDeclaredField("next");
                            messageNextField.setAccessible(true);
                        } catch (Throwable th) {
                            Logger.w("AnrEnvUtils", Log.getStackTraceString(th));
                        }
                    }
                    Message message = null;
                    if (messageNextField != null) {
                        try {
                            message = (Message) messageNextField.get(current);
                        } catch (Throwable th) {
                            Logger.w("AnrEnvUtils", Log.getStackTraceString(th));
                        }
                    }

                    // Reaching the end of the queue, or failing to read Message.next, stops the
                    // search without a barrier.
                    if (message == null) {
                        break;
                    }
                    // The first null-target message is taken as the barrier, and its own posting
                    // time replaces msg's.
                    if (message.getTarget() == null) {
                        when = message.getWhen();
                        found = true;
                        break;
                    }
                    current = message;
                    depth++;
                } while (depth < anrMonitorConfig.syncBarrierFoundDepthMax);
            }
            if (!found) {
                return false;
            }
        }
        return SystemClock.uptimeMillis() - when >= ((long) anrMonitorConfig.syncBarrierMiniSetTime);
    }

    /**
     * Decides what happens to a stale barrier. If it is old enough, it is either kept as a layout
     * barrier (logged under flag 8) or removed through MessageQueue.removeSyncBarrier and
     * reported. If it is stale but younger than syncBarrierMiniRemoveTime, a delayed asynchronous
     * message with what 10000 is scheduled for the remaining time. reportRemoveSyncBarrier bits: 1
     * logs anr_remove_sync_barrier, 2 merges the info into the extra-info map and reports an
     * exception, 8 logs anr_not_sync_barrier.
     */
    public static void checkSyncBarrier(Handler handler, final Message msg, AnrMonitorConfig config) {
        Map<String, Object> infoMap;
        boolean send;
        final int tokens = msg.arg1;

        if (isSyncBarrierStale(msg, config)) {

            // The age is measured from msg's own when, not from a barrier that isSyncBarrierStale
            // may have found behind it.
            long elapsed = SystemClock.uptimeMillis() - msg.getWhen();

            if (elapsed >= config.syncBarrierMiniRemoveTime) {

                int tokenMiniDiff = config.syncBarrierTokenMiniDiff;
                int reportFlags = config.reportRemoveSyncBarrier;
                // Stays 0 when no roots map exists, and the check below then falls through to
                // removal.
                int traversalBarrier = 0;
                try {
                    int token = msg.arg1;
                    Map<String, Object> collectViewRootInfo = AnrEnvUtils.collectViewRootInfo();
                    Map<String, Object> mRoots = (Map<String, Object>) collectViewRootInfo.get("mRoots");
                    if (mRoots != null) {
                        // The value comes from the last window root's entry. An ERROR string or a
                        // null makes this line throw, and the catch then skips both removal and
                        // reporting.
                        traversalBarrier = (Integer) mRoots.get("mTraversalBarrier");
                    }
                    // A barrier whose token is not far below the root's traversal barrier is
                    // treated as part of a pending layout pass and kept. Example: traversal 120,
                    // token 118 and tokenMiniDiff 5 give 2 < 5, so it is kept; token 50 gives 70,
                    // so it is removed.
                    if (traversalBarrier > 0 && traversalBarrier - token < tokenMiniDiff) {

                        if ((reportFlags & 8) != 0) {
                            Map<String, Object> barrierInfo = AnrEnvUtils.buildBarrierInfo(msg, traversalBarrier);
                            ((HashMap) barrierInfo).put("barrier.tokenDiff", tokenMiniDiff);
                            String json = MonitorConstants.gson.toJson(barrierInfo);
                            // Events are logged only once the app context is initialized;
                            // otherwise they are dropped.
                            if (AppContext.isInitialized()) {
                                AppContext.instance.getConfig().eventLogger
                                        .logEvent("anr_not_sync_barrier", json, false);
                            }
                        }
                        infoMap = null;
                    } else {

                        Class<MessageQueue> messageQueue = MessageQueue.class;
                        // The queue acted on is the one held by the AnrLogger singleton, not one
                        // derived from handler or msg.
                        MessageQueue mQueue = AnrLogger.getInstance().messageQueue;

                        // removeSyncBarrier is hidden API reached by reflection, and any exception
                        // from it lands in the catch, so nothing is reported.
                        Method removeSyncBarrierM = messageQueue.getMethod("removeSyncBarrier", Integer.TYPE);
                        removeSyncBarrierM.setAccessible(true);
                        removeSyncBarrierM.invoke(mQueue, token);
                        msg.getWhen();
                        SystemClock.elapsedRealtime();
                        infoMap = AnrEnvUtils.buildBarrierInfo(msg, traversalBarrier);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                    infoMap = null;
                }

                // null means no removal happened, either because the barrier was kept as a layout
                // barrier or because a step failed.
                if (infoMap != null) {

                    if ((reportFlags & 1) != 0) {
                        String json = MonitorConstants.gson.toJson(infoMap);
                        if (AppContext.isInitialized()) {
                            AppContext.instance.getConfig().eventLogger
                                        .logEvent("anr_remove_sync_barrier", json, false);
                        }
                    }

                    if ((reportFlags & 2) != 0) {
                        // The info is merged into the extra-info map before the exception is
                        // reported, so these entries are present when the report is raised.
                        com.kwai.performance.stability.crash.monitor.util.MonitorUtils.extraInfo.putAll(infoMap);
                        AnrLogger.reportException(null, new RuntimeException("发现同步屏障状态异常，如有疑问可咨询 zhangsan"));
                    }
                }

            } else {

                // Remaining wait until the removal threshold; for example, a threshold of 3000 and
                // an age of 1200 give a delay of 1800 ms.
                long syncBarrierMiniRemoveTime = config.syncBarrierMiniRemoveTime - elapsed;

                Message obtainMessage = handler.obtainMessage();
                obtainMessage.what = 10000;
                obtainMessage.arg1 = msg.arg1;
                // The follow-up message carries the original barrier message and its token.
                obtainMessage.obj = msg;

                // Asynchronous messages are not held back by a sync barrier, so the follow-up can
                // be delivered while the barrier still blocks the queue. Before API 22,
                // setAsynchronous is reached through reflection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    obtainMessage.setAsynchronous(true);
                    send = true;
                } else {
                    try {
                        Method setAsyncM = Message.class.getMethod("setAsynchronous", boolean.class);
                        setAsyncM.setAccessible(true);
                        setAsyncM.invoke(obtainMessage, true);
                        send = true;
                    } catch (Throwable th) {
                        send = false;
                        th.printStackTrace();
                    }
                }

                // If marking the message asynchronous failed, nothing is scheduled, since a
                // synchronous message would wait behind the barrier.
                if (send) {
                    handler.sendMessageDelayed(obtainMessage, syncBarrierMiniRemoveTime);
                }

            }

        }
    }

}
