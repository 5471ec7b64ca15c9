/*
 * Android service that exposes the shared LogOperate to bound clients through a LogRemoteStub, and
 * also accepts commands through start intents. Each ILogRemote call on the stub is forwarded to
 * operate. The two stub-only calls go straight to the worker handler or to the start-page list.
 * onStartCommand reads optional extras (an event, a key page to add or drop, the before-page flag,
 * a start page to add or drop) and applies each one that is present, in that fixed order.
 */
package com.velbeno.gifshow.log.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import app.log2.LogMessageTask;
import app.util5.StringUtils;

public class LogService extends Service {
    /**
     * The same instance that LogJobService uses, so state set through this service is also seen by
     * jobs.
     */
    public ILogService operate = LogOperate.InstanceHolder.instance;
    public ILogRemote.LogRemoteStub binder = new ILogRemote.LogRemoteStub() {
        @Override
        public boolean isReportable() throws RemoteException {
            return operate.isReportable();
        }

        @Override
        public void enableBeforePageCreate() throws RemoteException {
            operate.enableBeforePageCreate();
        }

        @Override
        public void uploadEvents(int count) throws RemoteException {
            operate.uploadEvents(count);
        }

        @Override
        public void addKeyPage(String page) throws RemoteException {
            operate.addKeyPage(page);
        }

        @Override
        public void removeStartPage(String page) throws RemoteException {
            operate.removeStartPage(page);
        }

        @Override
        public void addStartPage(String page) throws RemoteException {
            operate.addStartPage(page);
        }

        @Override
        public void reportEvent(boolean realTime, byte[] data) throws RemoteException {
            operate.reportEvent(realTime, data);
        }

        @Override
        public void removeKeyPage(String page) throws RemoteException {
            operate.removeKeyPage(page);
        }

        @Override
        public void reportEventImmediately(boolean realTime, byte[] data) throws RemoteException {
            LogOperate logOperate = (LogOperate) operate;
            if (data != null) {
                // Skips reportEvent's policy checks. LogMessageTask goes to the front of the
                // worker queue, and a null payload is ignored.
                logOperate.workHandler.postAtFrontOfQueue(new LogMessageTask(logOperate, data));
            }
        }

        @Override
        public int getStartPageCount() {
            // The count is read from the shared list without any synchronization.
            return ((LogOperate) operate).startPages.size();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, which is then ignored.
        if (intent != null) {
            ((LogOperate) operate).reportEvent(intent.getBooleanExtra("realTime", false), intent.getByteArrayExtra("log"));
            // An empty or missing extra is skipped by StringUtils.isEmpty, as are the page extras
            // below.
            String pageAdding = intent.getStringExtra("keyPage");
            if (!StringUtils.isEmpty(pageAdding)) {
                ((LogOperate) operate).addKeyPage(pageAdding);
            }
            // Unlike removeKeyPage, this always clears keyPage, whichever page is named, and then
            // removes one copy of that page.
            String removingPage = intent.getStringExtra("destroyCreate");
            if (!StringUtils.isEmpty(removingPage)) {
                ((LogOperate) operate).keyPage = null;
                ((LogOperate) operate).keyPages.remove(removingPage);
            }
            // The flag changes only when the extra is present, so intents that omit it leave the
            // current state as it was.
            if (intent.hasExtra("beforePageCreate")) {
                ((LogOperate) operate).beforePageCreate = intent.getBooleanExtra("beforePageCreate", false);
            }
            String startingPage = intent.getStringExtra("startPage");
            if (!StringUtils.isEmpty(startingPage)) {
                ((LogOperate) operate).addStartPage(startingPage);
            }
            String stopPage = intent.getStringExtra("stopPage");
            if (!StringUtils.isEmpty(stopPage)) {
                ((LogOperate) operate).removeStartPage(stopPage);
            }
        }
        // START_STICKY asks the system to restart the service after it is killed; the restart may
        // come with a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        // onCreate runs before onBind and onStartCommand, so the worker handler is ready before
        // the stub or an intent posts to it.
        super.onCreate();
        ((LogOperate) operate).init(getApplicationContext());
    }
}
