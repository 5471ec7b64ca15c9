package com.kwai.kanas.interfaces;

/** An analytics event handed to the log manager. */
public interface CustomStatEvent {
    String eventId();

    CommonParams commonParams();

    String key();

    String value();
}
