// Stand-in for the maker's logger SDK (Obiwan) event keys reported around task and upload steps.
package com.kwai.logger.internal;

public enum LogEvent {
    OBIWAN_BEFORE_BEGIN_TSAK("obiwan_before_begin_task"),
    OBIWAN_BEFORE_BEGIN_UPLOAD("obiwan_before_begin_upload"),
    OBIWAN_DID_UPLOAD_SUCCEED("obiwan_did_upload_succeed"),
    OBIWAN_DID_UPLOAD_FAILED("obiwan_did_upload_failed");

    private final String eventKey;

    LogEvent(String eventKey) {
        this.eventKey = eventKey;
    }

    public String getEventKey() {
        return eventKey;
    }
}
