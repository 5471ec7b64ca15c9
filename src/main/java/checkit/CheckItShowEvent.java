package checkit;

import logging.CheckItEvent;

/**
 * A show event for the log manager: the URL and element packages (or their providers) of what
 * was shown.
 */
public class CheckItShowEvent extends CheckItEvent {
}
