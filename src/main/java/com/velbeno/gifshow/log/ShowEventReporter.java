/*
 * Builds client show events for page records and posts them to the page log state's handler,
 * together with any click events queued there. The shared PageLogState is mutable: report reads
 * and advances its sequence counters, page count, shown flag and pending flag, so the order of
 * type 1, 2 and 3 calls changes the numbers emitted. A type 2 call saves the page count that the
 * next type 1 or 3 call reports. onCompleted posts a device stat result onto the same handler.
 */
package com.velbeno.gifshow.log;

import com.google.common.base.Optional;
import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.velbeno.gifshow.log.data.DataCollector;

import java.util.Objects;

import report.ReportRunnable;
import pageutil.PageTypeUtils;
import talvenix.chrome.base.TaskRunnable;

public final class ShowEventReporter implements DataCollector.OnCompleted {
    public final PageLogState state;

    public ShowEventReporter(PageLogState pageLogState, int variant) {
        this.state = pageLogState;
    }

    @Override
    public void onCompleted(Object result) {
        PageLogState pageLogState = this.state;
        // The result must be a DeviceStatEvent, or the cast throws ClassCastException.
        ClientStat.DeviceStatEvent deviceStatEvent = (ClientStat.DeviceStatEvent) result;
        pageLogState.handler.post(new TaskRunnable(pageLogState, deviceStatEvent));
    }

    public void report(PageNode showRecord, int onType) {
        int subAction;
        PageLogState pageLogState = this.state;
        // The state check runs before the null-record check, so a null state throws even when the
        // record is null.
        Objects.requireNonNull(pageLogState);
        if (showRecord == null) {
            return;
        }
        ClientEvent.ShowEvent showEvent = new ClientEvent.ShowEvent();
        // Primary page type keys report type 1; all others report type 2.
        showEvent.type = PageTypeUtils.isPrimaryType(showRecord.typeKey) ? 1 : 2;
        showEvent.action = onType;
        // A type 2 call always reports status 1. Other types use the record's status, or 1 when it
        // is null.
        if (onType == 2) {
            showEvent.status = 1;
        } else {
            showEvent.status = (Integer) Optional.fromNullable(showRecord.status).or(Integer.valueOf(1));
        }
        // Types 1 and 3 keep their own number and clear reportingPending. Type 2 reports 2 only if
        // reportingPending was set since then, otherwise 4. Any other type reports 0.
        if (onType == 1) {
            pageLogState.reportingPending = false;
            subAction = 1;
        } else if (onType == 3) {
            pageLogState.reportingPending = false;
            subAction = 3;
        } else if (onType == 2) {
            subAction = pageLogState.reportingPending ? 2 : 4;
        } else {
            subAction = 0;
        }
        if (onType == 1) {
            // The sequence counter is pre-incremented, so the first type 1 call on a new state
            // yields 1.
            showEvent.timeCost = showRecord.firstShowDelay;
            // The sequence advances on every type 1 call.
            int pageStartSeq = ++pageLogState.pageStartSeq;
            // Only the first start of a page records its sequence number
            if (showRecord.showSeq == -1) {
                showRecord.showSeq = pageStartSeq;
            }
        }
        if (onType == 1 || onType == 3) {
            // Reads pageCount before it is reset to 1. For example, a hide of a record with
            // showType 3 sets pageCount to 3, so the next start reports showType 3.
            showEvent.showType = pageLogState.pageCount;
            showEvent.pageShowSeq = ++pageLogState.pageSeq;
            // The flag is set before the loop, so queued clicks with an element package take the
            // posting branch.
            pageLogState.pageShown = true;
            pageLogState.pageCount = 1;
            if (!pageLogState.pendingClickEvents.isEmpty()) {
                for (ClientEvent.ClickEvent clickEvent : pageLogState.pendingClickEvents) {
                    if (clickEvent.elementPackage != null) {
                        if (!pageLogState.pageShown) {
                            pageLogState.pendingClickEvents.add(clickEvent);
                        } else {
                            ClientEvent.UrlPackage urlPackage = clickEvent.urlPackage;
                            if (urlPackage == null) {
                                // A missing URL package comes from the current page. A present one
                                // is passed through fillUrlPackage, and the referrer package is
                                // handled the same way.
                                clickEvent.urlPackage = pageLogState.getCurrentUrlPackage();
                            } else {
                                clickEvent.urlPackage = pageLogState.fillUrlPackage(urlPackage);
                            }
                            ClientEvent.UrlPackage referUrlPackage = clickEvent.referUrlPackage;
                            if (referUrlPackage == null) {
                                clickEvent.referUrlPackage = pageLogState.getReferUrlPackage();
                            } else {
                                clickEvent.referUrlPackage = pageLogState.fillUrlPackage(referUrlPackage);
                            }
                            if (clickEvent.referElementPackage == null) {
                                clickEvent.referElementPackage = pageLogState.getReferElementPackage();
                            }
                            if (pageLogState.lifecycleCallbacks.getCurrentPage() != null) {
                                // The current page takes the element package of the click being
                                // posted.
                                pageLogState.lifecycleCallbacks.getCurrentPage().elementPackage = clickEvent.elementPackage;
                            }
                            ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
                            eventPackage.clickEvent = clickEvent;
                            pageLogState.handler.post(new ReportRunnable(pageLogState, eventPackage, false));
                        }
                    }
                }
                // Clearing after the loop also drops queued clicks that had no element package.
                pageLogState.pendingClickEvents.clear();
            }
        }
        // Every callback type stamps the previous page key and name onto the record.
        showRecord.lastPageKey = pageLogState.lastPageKey;
        showRecord.lastPageName = pageLogState.lastPageName;
        if (onType == 2) {
            // For example, hideTime 1500 and showTime 1000 give stayLength 500.
            showEvent.stayLength = showRecord.hideTime - showRecord.showTime;
            showEvent.showType = showRecord.showType;
            // Saves the record's showType so the next type 1 or 3 call reports it.
            pageLogState.pageCount = showRecord.showType;
            ClientEvent.ElementPackage elementPackage = showRecord.elementPackage;
            if (elementPackage != null) {
                showEvent.elementPackage = elementPackage;
            }
            pageLogState.pageShown = false;
        }
        showEvent.subAction = subAction;
        showEvent.urlPackage = pageLogState.toEventPackage(showRecord);
        showEvent.referUrlPackage = pageLogState.toEventPackage(showRecord.referrer);
        PageNode referRecord = showRecord.referrer;
        // The refer element package is set only when the record has a referrer.
        if (referRecord != null) {
            showEvent.referElementPackage = referRecord.elementPackage;
        }
        if (onType != 2) {
            showEvent.contentPackage = showRecord.contentPackage;
        } else {
            // A hide prefers the leave content package and falls back to the record's content
            // package when it is null.
            showEvent.contentPackage = showRecord.leaveContentPackage;
            if (showEvent.contentPackage == null) {
                showEvent.contentPackage = showRecord.contentPackage;
            }
        }
        ClientEvent.EventPackage showEventPackage = new ClientEvent.EventPackage();
        showEventPackage.showEvent = showEvent;
        pageLogState.handler.post(new ReportRunnable(pageLogState, showEventPackage, false));
    }
}
