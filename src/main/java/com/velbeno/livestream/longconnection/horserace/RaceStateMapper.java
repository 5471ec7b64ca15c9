/*
 * Maps each RaceResult emitted for a race to that race's own state object, so downstream stages
 * receive the HorseRaceState. While the race is not stopped, each emission refreshes the horse's
 * mCost as now minus its start time.
 */
package com.velbeno.livestream.longconnection.horserace;

import com.velbeno.livestream.longconnection.RaceResult;
import racing.HorseRaceState;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class RaceStateMapper implements Function {
    public final HorseRaceState raceState;

    public RaceStateMapper(HorseRaceState raceState) {
        this.raceState = raceState;
    }

    @Override
    public Object apply(@NonNull Object o) throws Exception {
        RaceResult raceResult = (RaceResult) o;
        if (!this.raceState.stopped) {
            this.raceState.horse.mCost = System.currentTimeMillis() - this.raceState.horse.mStartTime;
        }
        return this.raceState;
    }
}
