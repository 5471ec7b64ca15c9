/*
 * Lifecycle states of a profiled stage. ABSENT is Procedure's default before any event.
 */
package com.velbeno.gifshow.image.profiler;

public enum  ProcedureStatus {
    SUCCESS,
    FAIL,
    CANCEL,
    STARTED,
    ABSENT
}
