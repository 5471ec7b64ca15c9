package checkit;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;

import app.proto.nano.MainMessage;
import app.wire.DeviceStateMessage;
import logging.CheckItEvent;

/**
 * A task event for the log manager: task type, action and status, ids and the optional detail,
 * device and network packages.
 */
public class CheckItTaskEvent extends CheckItEvent {
    public int eventAction;
    public int taskType;
    public String taskFlowId;
    public int userAction;
    public String taskId;
    public ClientEvent.ResultPackage errorData;
    public DeviceStateMessage deviceStatus;
    public MainMessage networkStatus;
    public float taskDuration;
    public String detailedDescription;
}
