package com.kwai.kanas.interfaces;

/** An analytics event handed to the log manager. */
public interface ExceptionEvent {
    String eventId();

    CommonParams commonParams();

    String message();

    int type();
}
