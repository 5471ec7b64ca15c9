/*
 * Callback that receives client event packages one at a time, each non-null.
 */
package com.velbeno.gifshow.log;

import androidx.annotation.NonNull;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;

public interface EventListener {
  void onEvent(@NonNull ClientEvent.EventPackage event);
}
