package com.velbeno.livestream.longconnection.horserace;

import io.reactivex.functions.Consumer;
import racing.HorseRaceRegistry;

/**
 * When a round fails or times out, stops all its horses.
 */
public class HorseRaceErrorAction implements Consumer<Throwable> {
    public final HorseRaceRegistry registry;

    public HorseRaceErrorAction(HorseRaceRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void accept(Throwable throwable) {
        registry.stopOthers(null);
    }
}
