/*
 * Turns each incoming Horse into a running race. It creates a HorseRaceState, adds it to the
 * registry's shared raceStates, stamps the horse's start time and returns an Observable built from
 * a LiveEmitterHolder over a fresh RaceResult. Errors pass through RaceErrorConsumer, each result
 * is mapped to the race state by RaceStateMapper, and each mapped state triggers RaceStopConsumer.
 */
package com.velbeno.livestream.longconnection.horserace;

import com.velbeno.livestream.longconnection.ConnectionHolder;
import com.velbeno.livestream.longconnection.LiveEmitterHolder;
import com.velbeno.livestream.longconnection.RaceResult;
import racing.HorseRaceRegistry;
import racing.HorseRaceState;
import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import logging.Logger;

public class HorseRaceApplyFunction implements Function {
    public final HorseRaceRegistry raceRegistry;
    public final ConnectionHolder connectionHolder;

    public HorseRaceApplyFunction(HorseRaceRegistry horseRaceRegistry, ConnectionHolder connectionHolder) {
        this.raceRegistry = horseRaceRegistry;
        this.connectionHolder = connectionHolder;
    }

    @Override
    public Object apply(@NonNull Object o) throws Exception {
        Horse horse = (Horse) o;
        HorseRaceState raceState = new HorseRaceState(horse, connectionHolder);
        raceRegistry.raceStates.add(raceState);
        Logger.log("ks://HorseRunner", "race");
        // Must be set before the Observable is subscribed, since RaceStateMapper and
        // RaceErrorConsumer compute mCost by subtracting it.
        horse.mStartTime = System.currentTimeMillis();
        raceState.result = new RaceResult();

        return Observable.create(new LiveEmitterHolder(raceState.result, raceState.connectionHolder, horse))
                .doOnError(new RaceErrorConsumer(raceState))
                .map(new RaceStateMapper(raceState))
                .doOnNext(new RaceStopConsumer(raceState));
    }
}
