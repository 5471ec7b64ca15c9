/*
 * Abstract base whose subclasses handle a non-null GeneralEvent in onEvent.
 */
package app.listener;

import androidx.annotation.NonNull;
import event.GeneralEvent;

public abstract class EventListener2 {
    public abstract void onEvent(@NonNull GeneralEvent event);
}
