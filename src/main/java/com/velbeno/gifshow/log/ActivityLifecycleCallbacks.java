/*
 * Builds a per-task record of activities, each an ActivityPage holding a tree of PageNode
 * children, and keeps currentTaskStack and currentPage pointing at the activity most recently
 * created, started or resumed. onActivityCreated must run first for an activity, because it fills
 * activityTaskIds and the later callbacks look the activity up there by hashCode and skip it when
 * absent. On resume, the page descriptors queued in pendingEvents are turned into child nodes of
 * the current page, and show and hide events are reported through each page's listener. Pages of
 * finishing or destroyed activities collect in finishedPages until onActivityDestroyed posts their
 * client events to the reporting handler. The process-level onStop and onStart record the time
 * away and replace the session id after more than 300000 ms.
 */
package com.velbeno.gifshow.log;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.base.Optional;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.velbeno.gifshow.log.service.ILogRemote;

import app.log.LogPageBase;
import app.util5.StringUtils;
import report.ReportRunnable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Tracks activities per task and the page node currently shown, building a page tree reported
 * through pageListener; it also observes the process lifecycle (stop flushes, start after five
 * minutes away begins a new session).
 */
class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * Handed to every new ActivityPage, which reports its nodes' show and hide events through it.
     */
    public final ShowEventReporter pageListener;
    /**
     * Its owner's reportingPending is set whenever a pausing activity is finishing.
     */
    public final LogOwnerHolder finishingHook;
    /**
     * Its state's handler receives one ReportRunnable per client event of each finished page.
     */
    public final ShowEventReporter eventSink;
    /**
     * Its owner's deviceStatCollector is started on the first activity creation.
     */
    public final LogOwnerHolder startHook;
    /**
     * Its state's sessionId is replaced in onStart after a long enough absence.
     */
    public final ShowEventReporter sessionCallback;
    /**
     * Its owner's logService is asked to upload in onStop, when it is not null.
     */
    public final LogOwnerHolder flushHook;
    /**
     * Page descriptors drained in FIFO order into the current page on resume; an empty Optional is
     * taken off the queue and skipped.
     */
    public final Queue<Optional<LogPageBase>> pendingEvents = new LinkedBlockingQueue();
    /**
     * Starts at construction time, so an onStart within five minutes of creation keeps the
     * existing session id.
     */
    public long lastActiveTime = SystemClock.elapsedRealtime();
    public boolean initialized = false;
    /**
     * Insertion-ordered; onActivityResumed removes and re-inserts the resumed task, so the most
     * recently resumed task is iterated last.
     */
    public final LinkedHashMap<Integer, ActivityTaskStack> taskStacks = new LinkedHashMap();
    /**
     * Filled by onActivityPaused for finishing activities and by onActivityDestroyed; emptied at
     * the end of every onActivityDestroyed.
     */
    public final List<ActivityPage> finishedPages = new ArrayList();
    /**
     * Keyed by activity hashCode; a missing entry makes the started, resumed, paused and destroyed
     * handlers ignore that activity.
     */
    public final SparseArray<Integer> activityTaskIds = new SparseArray();
    /**
     * Not cleared when its activities are removed, so it can point at a task whose pages are gone.
     */
    public ActivityTaskStack currentTaskStack;
    public ActivityPage currentPage;

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Records the time that onStart compares against to decide on a new session.
        this.lastActiveTime = SystemClock.elapsedRealtime();
        // When logService is null, stopping the process uploads nothing.
        ILogRemote logService = this.flushHook.owner.logService;
        if (logService != null) {
            try {
                // Any exception from the remote upload is swallowed so the lifecycle callback
                // always returns normally.
                logService.uploadEvents(500);
            } catch (Exception ex) {}
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // More than five minutes since lastActiveTime starts a new session
        if (SystemClock.elapsedRealtime() - this.lastActiveTime > 300000) {
            this.sessionCallback.state.sessionId = UUID.randomUUID().toString();
        }
    }
    /**
     * Returns the child node currently shown, or the ActivityPage itself when no child has become
     * current, since currentNode starts as the page.
     */
    public PageNode getCurrentPage() {
        return this.currentPage != null ? this.currentPage.currentNode : null;
    }

    /**
     * Looks the descriptor up by eventKey, e.g. page 5 with params "a" gives key "5/a"; returns -1
     * when there is no current page or no child under that key.
     */
    public int getPageIndex(LogPageBase descriptor) {
        return this.currentPage == null ? -1 :
                this.currentPage.childNodes.containsKey(this.currentPage.eventKey(descriptor)) ?
                        this.currentPage.childNodes.get(this.currentPage.eventKey(descriptor)).index :
                        -1;
    }

    /**
     * The current activity's child page for this descriptor; null when there is none.
     */
    public PageNode findPage(LogPageBase descriptor) {
        return this.currentPage == null ? null : this.currentPage.childNodes.get(this.currentPage.eventKey(descriptor));
    }

    /**
     * Drops the activity from its task stack and from activityTaskIds; the task stack stays in
     * taskStacks even when it becomes empty, and currentPage is left as it was.
     */
    public final void removeActivity(Activity activity) {
        Integer taskId = this.activityTaskIds.get(activity.hashCode());
        if (taskId != null) {
            ActivityTaskStack activityTaskStack = this.taskStacks.get(taskId);
            if (activityTaskStack.activities.containsKey(activity.hashCode())) {
                activityTaskStack.activities.remove(activity.hashCode());
            }
            this.activityTaskIds.remove(activity.hashCode());
        }
    }

    /**
     * Keeps the collaborators; their owner or state fields are read afresh inside each callback.
     */
    public ActivityLifecycleCallbacks(ShowEventReporter pageListener, LogOwnerHolder finishingHook, ShowEventReporter eventSink,
            LogOwnerHolder startHook, ShowEventReporter sessionCallback, LogOwnerHolder flushHook) {
        this.pageListener = pageListener;
        this.finishingHook = finishingHook;
        this.eventSink = eventSink;
        this.startHook = startHook;
        this.sessionCallback = sessionCallback;
        this.flushHook = flushHook;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The device stat collector starts only once, on the first activity created.
        if (!this.initialized) {
            this.initialized = true;
            PageLogState dispatcher = this.startHook.owner;
            dispatcher.deviceStatCollector.start(new ShowEventReporter(dispatcher, 3));
        }
        int taskId = activity.getTaskId();
        // An activity without a task (-1) is never registered, so every later callback for it
        // finds no task id and does nothing.
        if (taskId != -1) {
            this.activityTaskIds.put(activity.hashCode(), Integer.valueOf(taskId));
            if (!this.taskStacks.containsKey(Integer.valueOf(taskId))) {
                this.taskStacks.put(Integer.valueOf(taskId), new ActivityTaskStack(taskId));
            }
            ActivityTaskStack activityTaskStack = this.taskStacks.get(Integer.valueOf(taskId));
            int activityHash = activity.hashCode();
            // An activity whose hashCode is already in the stack keeps its existing page and node
            // tree.
            if (!activityTaskStack.containsActivity(activityHash)) {
                PageNode parentNode = null;
                // The new page hangs under the node shown in the previous current activity, but
                // only while that activity is still tracked in the current task; one already
                // removed as finishing gives no parent.
                if (this.currentPage != null && this.currentTaskStack.containsActivity(this.currentPage.activityHash)) {
                    parentNode = this.currentPage.currentNode;
                }
                ActivityPage createdPage = new ActivityPage(activity, parentNode, this.pageListener);
                activityTaskStack.activities.put(Integer.valueOf(createdPage.activityHash), createdPage);
            }
            // The created activity becomes current at once, before it is started or resumed.
            this.currentTaskStack = activityTaskStack;
            this.currentPage = activityTaskStack.getActivity(activityHash);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Integer taskId = this.activityTaskIds.get(activity.hashCode());
        int activityHash = activity.hashCode();
        // Only an activity still in its stack is added here; a finishing one was already moved to
        // finishedPages and removed during onActivityPaused.
        if (!(taskId == null || !this.taskStacks.get(taskId).containsActivity(activityHash))) {
            this.finishedPages.add(this.taskStacks.get(taskId).getActivity(activityHash));
        }
        removeActivity(activity);
        // Flushes every pending finished page, including those queued by onActivityPaused, posting
        // each client event to the handler rather than sending it inline.
        for (ActivityPage activityPage : this.finishedPages) {
            if (activityPage != null) {
                for (ClientEvent.EventPackage clientEvent : activityPage.clientEventMap.values()) {
                    PageLogState dispatcher = this.eventSink.state;
                    dispatcher.handler.post(new ReportRunnable(dispatcher, clientEvent, false));
                }
                // Cleared so a page's events cannot be posted again.
                activityPage.clientEventMap.clear();
            }
        }
        this.finishedPages.clear();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.isFinishing()) {
            this.finishingHook.owner.reportingPending = true;
        }
        int activityHash = activity.hashCode();
        // Only activities belonging to the current task stack are handled; a pause in any other
        // task changes nothing beyond the reportingPending flag.
        if (!(this.currentTaskStack == null || !this.currentTaskStack.containsActivity(activityHash))) {
            Integer taskId = this.activityTaskIds.get(activityHash);
            if (taskId != null) {
                ActivityPage page = this.taskStacks.get(taskId).getActivity(activityHash);
                if (page != null) {
                    // A finishing activity leaves tracking here, before its destroy callback, but
                    // the page object is still used below to close its shown node.
                    if (activity.isFinishing()) {
                        this.finishedPages.add(page);
                        removeActivity(activity);
                    }
                    // Must run while resumed is still true, because finishCurrent reports the hide
                    // (mode 2) only for a resumed page.
                    page.finishCurrent();
                    page.resumed = false;
                    // Marks the node stopped so a later resume re-shows it through updateState.
                    page.currentNode.stopped = true;
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Integer taskId = this.activityTaskIds.get(activity.hashCode());
        if (taskId != null) {
            this.currentTaskStack = this.taskStacks.get(taskId);
            this.currentPage = this.currentTaskStack.getActivity(activity.hashCode());
            // Remove and re-put moves this task to the end of taskStacks' insertion order.
            this.taskStacks.remove(taskId);
            this.taskStacks.put(taskId, this.currentTaskStack);
            if (this.currentPage != null) {
                // During this loop resumed still holds its earlier value (false after
                // onActivityPaused), so the updateState and finishCurrent calls inside only mark
                // nodes stopped and report nothing.
                while (this.pendingEvents.size() > 0) {
                    ActivityPage activityPage = this.currentPage;
                    LogPageBase event = this.pendingEvents.remove().orNull();
                    if (event == null) {
                        continue;
                    }
                    // A descriptor with an unseen key creates a new child node; a known key reuses
                    // and updates its node below.
                    if (!activityPage.childNodes.containsKey(activityPage.eventKey(event))) {
                        // Without a current child page the new node is referred from the activity itself
                        boolean fromActivity = activityPage.currentNode instanceof ActivityPage
                                || activityPage.currentNode.page.intValue() == 0
                                || activityPage.currentNode.getPageId() == 0;
                        // When the activity itself, or a node with page 0 or page id 0, is
                        // current, the new node takes the activity's referrer and start time;
                        // otherwise it is referred from the current node and starts now.
                        PageNode referrerNode = fromActivity ? activityPage.referrer : activityPage.currentNode;
                        long startTime = fromActivity ? activityPage.startTime : SystemClock.elapsedRealtime();
                        PageNode childNode = new PageNode(activityPage, event, referrerNode, startTime);
                        if (fromActivity) {
                            Integer status = activityPage.status;
                            // Status is copied only when set and non-zero; tag and extra only when
                            // non-empty.
                            if (!(status == null || status.intValue() == 0)) {
                                childNode.status = status;
                            }
                            String pageTag = activityPage.pageTag;
                            if (!StringUtils.isEmpty(pageTag)) {
                                childNode.pageTag = pageTag;
                            }
                            String pageExtra = activityPage.pageExtra;
                            if (!StringUtils.isEmpty(pageExtra)) {
                                childNode.pageExtra = pageExtra;
                            }
                        }
                        // Register and record the child first, then close the old current node,
                        // then switch to the child and refresh its state.
                        activityPage.childNodes.put(activityPage.eventKey(event), childNode);
                        activityPage.recordNode(childNode);
                        activityPage.finishCurrent();
                        activityPage.currentNode = childNode;
                        activityPage.updateState();
                        continue;
                    }
                    PageNode node = activityPage.childNodes.get(activityPage.eventKey(event));
                    // A node that is already current but stopped is updated with the descriptor
                    // and its state is refreshed.
                    if (activityPage.currentNode == node && activityPage.currentNode.stopped) {
                        activityPage.currentNode.update(event);
                        activityPage.updateState();
                    }
                    // Re-recording moves the node's key to the end of eventMap with its updated
                    // package.
                    node.update(event);
                    activityPage.recordNode(node);
                    if (activityPage.currentNode != node) {
                        activityPage.finishCurrent();
                        activityPage.currentNode = node;
                        activityPage.updateState();
                    }
                }
                // Once resumed is set, this call reports the show of whichever node the drain left
                // current: mode 1 if it was never shown, mode 3 if it was hidden since.
                this.currentPage.resumed = true;
                this.currentPage.updateState();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Makes the started activity current without changing the task order, which only
        // onActivityResumed does.
        Integer taskId = this.activityTaskIds.get(activity.hashCode());
        if (taskId != null) {
            this.currentTaskStack = this.taskStacks.get(taskId);
            this.currentPage = this.currentTaskStack.getActivity(activity.hashCode());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
