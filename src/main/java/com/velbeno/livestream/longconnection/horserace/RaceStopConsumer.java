/*
 * For each race state that reaches it, schedules a RaceStopTask on RxJava's computation scheduler.
 * It hands over this consumer, which holds the race state captured at construction, so the stop
 * work runs off the emitting thread.
 */
package com.velbeno.livestream.longconnection.horserace;

import racing.HorseRaceState;
import horserunner.RaceStopTask;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RaceStopConsumer implements Consumer {
    public final HorseRaceState raceState;

    public RaceStopConsumer(HorseRaceState raceState) {
        this.raceState = raceState;
    }

    @Override
    public void accept(Object obj) throws Exception {
        HorseRaceState horseRaceState = (HorseRaceState) obj;
        Schedulers.computation().scheduleDirect(new RaceStopTask(this));
    }
}
