package store;

import com.kuaishou.client.log.packages.nano.ClientLog;

/**
 * Where client log events wait until they are uploaded.
 */
public interface EventStore {
    /** Stores the event; returns its id, or -1 when it could not be stored. */
    long insert(ClientLog.ReportEvent event);
}
