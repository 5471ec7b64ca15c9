/*
 * Parses one line of a thread's /proc stat file into a ThreadInfo with its name, state, CPU times,
 * nice value and last CPU. taskDir points at this process's task directory, where those per-thread
 * files live.
 */
package app.anr;

import android.text.TextUtils;


import java.io.File;
import java.io.Serializable;

public class ThreadStats {

    public static File taskDir = new File(new StringBuilder("/proc/")
            .append(android.os.Process.myPid()).append("/task").toString());

    /** 
     * 作用: 转换线程状态信息文件
     */
    public static ThreadInfo parseThreadStat(String threadInfo) {
        // Whitespace-split task stat line: 0 tid, 1 name in parentheses, 2 state, 13 utime, 14
        // stime, 18 nice, 38 last CPU. The name is taken between the first '(' and the last ')'.
        int nameStart = threadInfo.indexOf('(');
        int nameEnd = threadInfo.lastIndexOf(')');
        boolean hasName = nameStart >= 0 && nameEnd > nameStart;
        // The name is replaced by (x) so that spaces in it cannot shift later fields. For example,
        // "12 (my worker) S 1 ..." splits as 12, (x), S, 1 and so on.
        String[] stats = (hasName ? threadInfo.substring(0, nameStart) + "(x)"
                + threadInfo.substring(nameEnd + 1) : threadInfo).split("\\s+");

        int statsLen = stats.length;
        // At least 19 fields are needed to read index 18, and shorter lines give null.
        if (statsLen <= 18) {
            return null;
        }
        // A non-numeric tid, utime or stime throws NumberFormatException to the caller.
        int tid = Integer.parseInt(stats[0]);
        String threadName = hasName ? threadInfo.substring(nameStart + 1, nameEnd)
                : stats[1].substring(1, stats[1].length() - 1);
        long utm = Long.parseLong(stats[13]);
        long stm = Long.parseLong(stats[14]);
        // A tid of 0 or an empty name gives null.
        if (tid != 0 && !TextUtils.isEmpty(threadName)) {

            ThreadInfo info = new ThreadInfo();
            info.name = threadName;
            info.tid = tid;
            info.status = stats[2];
            info.utm = utm;
            info.stm = stm;
            info.nice = Integer.parseInt(stats[18]);

            // cpu stays null when the line has no field 38 or that field isn't a number.
            if (stats.length > 38) {
                try {
                    int cpu = Integer.valueOf(stats[38]);
                    info.cpu = Integer.valueOf(cpu);
                } catch (NumberFormatException ignore) {
                }
            }

            return info;
        }
        return null;

    }

    /**
     * utm and stm hold the user and system CPU times from stat fields 13 and 14, and status holds
     * the one-letter state matched by the constants below.
     */
    public static class ThreadInfo implements Serializable {
        public static final String STATUS_RUNNING = "R";
        public static final String STATUS_SLEEP = "S";
        public static final String STATUS_DISK_SLEEP = "D";
        public static final String STATUS_DEAD = "X";
        public static final String STATUS_STOP = "T";
        public static final String STATUS_ZOMBIE = "Z";

        public String name;
        public int tid;
        public String status;
        public int nice;
        public long utm;
        public long stm;
        public Integer cpu;

        @Override
        public String toString() {
            return "CpuInfo {" + "name='" + name + '\'' + ", tid=" + tid + ", nice=" + nice
                    + ", status='" + status + '\'' + ", utm=" + utm + ", stm=" + stm + ", cpu="
                    + cpu + '}';
        }
    }

}
