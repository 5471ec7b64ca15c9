/*
 * Handles an error from a race stream. It logs the stack trace together with the race's stopped
 * flag. For a race not yet stopped, it stores on the horse the milliseconds since its start and
 * the stack trace text.
 */
package com.velbeno.livestream.longconnection.horserace;

import android.util.Log;

import racing.HorseRaceState;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import logging.Logger;

public class RaceErrorConsumer implements Consumer {
    public final HorseRaceState raceState;

    public RaceErrorConsumer(HorseRaceState raceState) {
        this.raceState = raceState;
    }

    @Override
    public void accept(@NonNull Object obj) throws Exception {
        Throwable err = (Throwable) obj;
        Logger.log("ks://HorseRunner", "onError", "error", Log.getStackTraceString(err), "hasStop", this.raceState.stopped);
        // A stopped race keeps its earlier cost and description.
        if (!this.raceState.stopped) {
            Horse horse = this.raceState.horse;
            horse.mCost = System.currentTimeMillis() - this.raceState.horse.mStartTime;
            this.raceState.horse.mErrorDescription = Log.getStackTraceString(err);
        }
    }
}
