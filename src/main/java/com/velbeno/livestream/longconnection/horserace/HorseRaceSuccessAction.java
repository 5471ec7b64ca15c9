package com.velbeno.livestream.longconnection.horserace;

import io.reactivex.functions.Consumer;
import racing.HorseRaceRegistry;
import racing.HorseRaceState;

/**
 * When a horse wins its round, stops the others.
 */
public class HorseRaceSuccessAction implements Consumer<HorseRaceState> {
    public final HorseRaceRegistry registry;

    public HorseRaceSuccessAction(HorseRaceRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void accept(HorseRaceState winner) {
        registry.stopOthers(winner);
    }
}
