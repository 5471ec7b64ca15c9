package app.listener;

import annotation.NonNull2;
import app.event.Event;

/**
 * Callers pass a non-null event, as the annotation requires.
 */
public abstract class EventListener2 {
    public abstract void onEvent(@NonNull2 Event event);
}
