package com.kwai.kanas.interfaces;

/** An analytics event handed to the log manager. */
public interface CustomProtoEvent {
    String eventId();

    CommonParams commonParams();

    String type();

    byte[] payload();
}
