/*
 * Single-method callback that receives an int count and an arbitrary data object.
 */
package com.dalrario.oversea.crash.handler.crash;

public interface CrashTrackerArrayList$OnElementChangeListener {
    void onChange(int count, Object data);
}
