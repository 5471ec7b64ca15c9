// Stand-in for the maker's crash monitor entry point: keeps the recent lifecycle log lines and
// the messages of exceptions handed to it, and logs those exceptions.
package com.kwai.performance.stability.crash.monitor;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.LinkedList;
import java.util.List;

public final class CrashMonitor {
    private static final int MAX_ENTRIES = 50;

    /** Recent activity lifecycle lines, oldest first. */
    public static final List<String> recentLifeCycleLogs = Collections.synchronizedList(new LinkedList<>());
    private static final List<String> exceptionMessages = Collections.synchronizedList(new LinkedList<>());

    private CrashMonitor() {
    }

    public static void addLifeCycleLog(String line) {
        add(recentLifeCycleLogs, line);
    }

    /** Records a caught exception; it does not crash the app. */
    public static void handleCaughtException(Throwable throwable) {
        Log.w("CrashMonitor", "caught exception", throwable);
        add(exceptionMessages, String.valueOf(throwable));
    }

    /** Type of the exceptions handed to handleCaughtException in the safe-mode map. */
    public static final int TYPE_JAVA = 1;

    /** Messages of the exceptions recorded in this process by exception type, for safe mode. */
    public static Map<Integer, List<String>> getSafeModeExceptionMessages(Context context) {
        Map<Integer, List<String>> messages = new HashMap<>();
        synchronized (exceptionMessages) {
            if (!exceptionMessages.isEmpty()) {
                messages.put(TYPE_JAVA, new ArrayList<>(exceptionMessages));
            }
        }
        return messages;
    }

    private static void add(List<String> list, String entry) {
        synchronized (list) {
            list.add(entry);
            while (list.size() > MAX_ENTRIES) {
                list.remove(0);
            }
        }
    }
}
