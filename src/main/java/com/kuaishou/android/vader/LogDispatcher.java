package com.kuaishou.android.vader;

import com.google.protobuf.nano.MessageNano;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Hands one log message to the uploader of a channel; each returned future completes when one
 * delivery attempt is done (its result is null on failure).
 */
public interface LogDispatcher {
  List<Future<?>> dispatch(MessageNano message, Channel channel, String tag, boolean retry);
}
