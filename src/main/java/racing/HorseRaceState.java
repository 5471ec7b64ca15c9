package racing;

import com.velbeno.livestream.longconnection.ConnectionHolder;
import com.velbeno.livestream.longconnection.RaceResult;
import com.velbeno.livestream.longconnection.horserace.Horse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One horse's run in a connection race (its connection result and whether it was stopped), plus
 * the process-wide timeline of the current connect: named timestamps, costs from its start and
 * events.
 */
public class HorseRaceState {
    public final Horse horse;
    public final ConnectionHolder connectionHolder;
    public RaceResult result;
    public volatile boolean stopped;

    public HorseRaceState(Horse horse, ConnectionHolder connectionHolder) {
        this.horse = horse;
        this.connectionHolder = connectionHolder;
    }

    /** The timeline of the connect in progress. */
    public static class Builder {
        public long startTime = System.currentTimeMillis();
        public final Map<String, Long> records = new HashMap<>();
        public final Map<String, Object> extras = new HashMap<>();
        /** Milliseconds from the start to each recorded step. */
        public final Map<String, Long> costs = new HashMap<>();
        public final List<Object> events = new ArrayList<>();

        public synchronized Builder record(String name, long time) {
            records.put(name, time);
            costs.put(name, time - startTime);
            return this;
        }
    }

    /** Costs kept across connects. */
    public static class Stats {
        /** Cost of the first connect of the process, reported once. */
        public static long firstCost;
    }

    public static volatile Builder current;

    public static synchronized Builder current() {
        if (current == null) {
            current = new Builder();
        }
        return current;
    }

    public static Builder getInstance() {
        return current();
    }

    public static Builder builder() {
        return current();
    }

    public static synchronized void reset() {
        current = null;
    }
}
