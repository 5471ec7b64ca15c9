package horserunner;

import com.velbeno.livestream.longconnection.horserace.RaceStopConsumer;

/**
 * Ends a race once it has produced its result: the race is marked stopped, so later callbacks of
 * its connection attempt are ignored.
 */
public class RaceStopTask implements Runnable {
    public final RaceStopConsumer consumer;

    public RaceStopTask(RaceStopConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void run() {
        consumer.raceState.stopped = true;
    }
}
