package com.velbeno.gifshow.log;

import androidx.annotation.NonNull;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/**
 * Called for each client event package; event is declared non-null.
 */
public interface EventListener {
  void onEvent(@NonNull ClientEvent.EventPackage event);
}
