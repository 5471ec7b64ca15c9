package com.velbeno.livestream.longconnection.horserace;

import com.velbeno.livestream.longconnection.ConnectionHolder;

import io.reactivex.functions.Consumer;
import racing.HorseRaceRegistry;
import racing.HorseRaceState;

/**
 * When a horse wins its round, stops the others and hands the winner's server and the holder to the
 * winner's connection, which connects to it when started.
 */
public class HorseRaceSuccessAction implements Consumer<HorseRaceState> {
    public final HorseRaceRegistry registry;

    public HorseRaceSuccessAction(HorseRaceRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void accept(HorseRaceState winner) {
        registry.stopOthers(winner);
        winner.connectionHolder.mServerUriInfo = new ConnectionHolder.ServerUriInfo(winner.horse.mHostAndPort, "none");
        winner.result.addHolder(winner.connectionHolder);
    }
}
