package app.listener;

import androidx.annotation.NonNull;
import app.event.Event;

/**
 * Callers pass a non-null event, as the annotation requires.
 */
public abstract class EventListener2 {
    public abstract void onEvent(@NonNull Event event);
}
