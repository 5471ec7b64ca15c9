package app.evmero.task;

import app.stat.HeartBeatHelper;

/**
 * Heartbeat listener that holds the manager it belongs to.
 */
public final class ClientCallback implements HeartBeatHelper.HeartBeatListener {

    public final EvmeroManager manager;

    public ClientCallback(EvmeroManager evmeroManager, int i) {
        this.manager = evmeroManager;
    }
}
