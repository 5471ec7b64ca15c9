/*
 * Runs scheduled jobs that each carry at most one hex-encoded event in their extras, and hands
 * that event to the shared LogOperate worker handler. A real-time event goes to the front of the
 * queue as a ReportTask, which sends it; any other event is queued as a SaveTask, which stores it.
 * A JobFinisher goes with the task so that the scheduler is told the job is over once the work
 * ends or fails.
 */
package com.velbeno.gifshow.log.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;

import java.lang.ref.WeakReference;

public class LogJobService extends JobService {

    public static class JobFinisher implements ILogService.JobCallback {

        /**
         * A weak reference, so a task still waiting in the queue does not keep a destroyed service
         * alive.
         */
        public WeakReference<LogJobService> serviceRef;
        public JobParameters params;

        public JobFinisher(LogJobService service, JobParameters params) {
            serviceRef = new WeakReference<>(service);
            this.params = params;
        }

        @Override
        public void finish() {
            // If the service is gone, finish does nothing.
            if (serviceRef != null) {
                LogJobService logJobService = serviceRef.get();
                if (logJobService != null) {
                    // false tells the scheduler not to reschedule the job.
                    logJobService.jobFinished(params, false);
                }
            }
        }
    }

    public ILogService operate = LogOperate.InstanceHolder.instance;

    /**
     * The shared LogOperate is initialized here, so its worker handler exists before onStartJob
     * posts to it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ((LogOperate) operate).init(getApplicationContext());
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        JobFinisher finisher = new JobFinisher(this, params);
        LogOperate logOperate = (LogOperate) operate;
        PersistableBundle bundle = params.getExtras();
        String hexEvent = bundle.getString("log");
        boolean realTime = bundle.getBoolean("realTime", false);
        if (hexEvent != null) {
            if (realTime) {
                // postAtFrontOfQueue makes the report run ahead of store work that is already
                // queued.
                logOperate.workHandler.postAtFrontOfQueue(new ReportTask(logOperate, hexEvent, finisher));
            } else {
                logOperate.workHandler.post(new SaveTask(logOperate, hexEvent, finisher));
            }
        } else {
            // A job without an event is finished at once, so it does not stay open.
            finisher.finish();
        }
        // true keeps the job active until JobFinisher calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false means a job stopped by the system is not rescheduled.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
