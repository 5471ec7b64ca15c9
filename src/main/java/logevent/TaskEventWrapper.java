package logevent;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;

/**
 * A task event handed to the log manager as a client event.
 */
public class TaskEventWrapper {
    public final ClientEvent.TaskEvent taskEvent;

    public TaskEventWrapper(ClientEvent.TaskEvent taskEvent) {
        this.taskEvent = taskEvent;
    }
}
