package com.velbeno.livestream.longconnection.model;

/** How a live long connection was established: its cost in ms, whether a race ran, first time. */
public class EstablishParam {
    public final long cost;
    public final boolean needRace;
    public final boolean isFirst;

    public EstablishParam(long cost, boolean needRace, boolean isFirst) {
        this.cost = cost;
        this.needRace = needRace;
        this.isFirst = isFirst;
    }
}
