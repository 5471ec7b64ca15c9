package racing;

import java.util.ArrayList;
import java.util.List;

/**
 * The horses of one race round, so the winner can stop the others.
 */
public class HorseRaceRegistry {
    public final long timeout;
    public final boolean retryEnabled;
    public final List<HorseRaceState> raceStates = new ArrayList<>();
    /** Work waiting for the round to finish. */
    public List<Runnable> pending = new ArrayList<>();

    public HorseRaceRegistry(long timeout, boolean retryEnabled) {
        this.timeout = timeout;
        this.retryEnabled = retryEnabled;
    }

    /** Stops and releases every horse except the winner (null stops all). */
    public synchronized void stopOthers(HorseRaceState winner) {
        for (HorseRaceState state : raceStates) {
            if (state != winner) {
                state.stopped = true;
                if (state.result != null) {
                    state.result.release();
                }
            }
        }
    }
}
