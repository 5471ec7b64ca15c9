/*
 * Event wrapping one LiveWatchersResponse, stored as given by the constructor.
 */
package com.kwai.oversea.live.event;

import livedata.LiveWatchersResponse;

public class LiveStreamWatcherEvent {

    public LiveWatchersResponse mResponse;

    public LiveStreamWatcherEvent(LiveWatchersResponse response) {
        this.mResponse = response;
    }
}
