/*
 * Adds to the remote log contract a callback that reports when a job's work has finished.
 */
package com.velbeno.gifshow.log.service;

public interface ILogService extends ILogRemote {
    public interface JobCallback {
        void finish();
    }
}
