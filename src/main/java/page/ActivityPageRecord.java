/*
 * Tracks page visits within one activity, with this record acting as the activity's root page. It
 * keeps a map from identity to record for itself and every child page, a stack of visited records
 * guarded by a write lock, and the current record. `enterPage` either switches to a known record
 * through `updateExistingPage` or creates a child record. Each switch reports a leave for the old
 * page and then an enter for the new one through `reporter`. Both reports are suppressed when
 * `isRootPage` is false and the current record is the activity record itself.
 */
package page;

import tracking.Tracker;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.kwai.kanas.interfaces.PageInfo;
import com.kwai.kanas.page.PageRecord;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ActivityPageRecord extends PageRecord {
  public final int activityHash;

  public Long enterTime;

  // 以 identity 为键，保存本页面及其所有子页面的记录
  public Map<String, PageRecord> recordsByIdentity = new ConcurrentHashMap<>();

  public final LinkedList<PageRecord> recordStack = new LinkedList<>();
  public final ReadWriteLock lock = new ReentrantReadWriteLock();

  public boolean reported;
  public PageRecord currentRecord;
  public boolean isRootPage;
  public Tracker.Listener reporter;

  public ActivityPageRecord(
      Activity activity,
      PageRecord referPage,
      Tracker.Listener reporter,
      Runnable onRecordRemoved) {
    // The page name is the activity's canonical class name; an anonymous or local activity class
    // yields a null name.
    super(null, createPageInfo(activity), referPage, null);
    // Only the activity's hash code is kept, not a reference to the activity.
    activityHash = activity.hashCode();
    mActivityPageRecord = this;
    currentRecord = this;
    isRootPage = true;
    this.reporter = reporter;
    // The record registers itself, so the map starts with one entry; `isOnlyChildPage` relies on
    // two entries meaning this record plus one child.
    recordsByIdentity.put(identity, this);
    // The lock guards only `recordStack`; the map is already a `ConcurrentHashMap`.
    lock.writeLock().lock();
    try {
      recordStack.add(this);
    } finally {
      lock.writeLock().unlock();
    }
  }

  /**
   * 进入一个子页面：已存在则更新并切换到该页面，否则创建新的 PageRecord
   *
   * @param pageInfo 页面信息，为 null 时以当前页面的名称更新
   */
  public void enterPage(PageInfo pageInfo) {
    // If the activity record has never been entered, its first enter is reported before any page
    // switch.
    if (isRootPage
        && (currentRecord instanceof ActivityPageRecord)
        && !currentRecord.hasEnteredOnce()) {
      reportEnter(null, null, null);
    }
    // A null `pageInfo` is treated as a revisit of the current page under its own name.
    if (pageInfo == null) {
      PageInfo.Builder builder = PageInfo.builder();
      builder.name(currentRecord.name);
      updateExistingPage(builder.build());
      return;
    }
    // A known identity switches to its existing record. A known identity falls through to creating
    // a new record only when all three hold: `isRootPage` is false, the entry under this record's
    // identity is an `ActivityPageRecord`, and the incoming identity equals this record's
    // identity.
    if (this.recordsByIdentity.containsKey(pageInfo.identity())
        && (isRootPage
            || !(this.recordsByIdentity.get(identity) instanceof ActivityPageRecord)
            || !TextUtils.equals(this.identity, pageInfo.identity()))) {
      updateExistingPage(pageInfo);
    } else {
      // The current page's first enter is reported before it is left.
      if (!this.currentRecord.hasEnteredOnce()) {
        reportEnter(this.currentRecord.getActionType(), null, null);
      }
      PageRecord parentRecord = this.currentRecord;
      // In non-root mode, while the activity record is current, the new child's parent is the page
      // that referred into this activity.
      if (!this.isRootPage && this.currentRecord instanceof ActivityPageRecord) {
        parentRecord = this.referPage;
      }
      PageRecord pageRecord = new PageRecord(this, pageInfo, parentRecord, this.enterTime);
      this.recordsByIdentity.put(pageInfo.identity(), pageRecord);
      int actionType = pageRecord.getActionType();

      // The leave is reported before `currentRecord` changes, so it describes the old page,
      // although it uses the new page's action type.
      reportLeave(actionType);

      // current page changed: update
      this.currentRecord = pageRecord;

      lock.writeLock().lock();
      try {
        // The new page goes on top of the stack.
        this.recordStack.add(currentRecord);
      } finally {
        lock.writeLock().unlock();
      }

      // The enter is reported after the switch, so it describes the new page.
      reportEnter(actionType, pageInfo.actionId(), pageInfo.actionTimestamp());
    }
  }

  public final void reportEnter(Integer actionType, Integer actionId, Long actionTimestamp) {
    if (!isRootPage && currentRecord instanceof ActivityPageRecord) {
      return;
    }

    // 1: 首次进入，3: 再次进入
    int enterType;
    // 1 means a first enter and 3 means a re-enter; 2 is used by `reportLeave`.
    if (currentRecord.hasEnteredOnce()) {
      enterType = 3;
    } else {
      enterType = 1;
    }
    // A re-enter is skipped while the page is still entered or resumed, which avoids a duplicate
    // report.
    if (enterType == 3 && currentRecord.hasEnteredOrResumed()) {
      return;
    }
    // The elapsed-realtime clock keeps counting through deep sleep and ignores wall-clock changes.
    this.currentRecord.onEnter(SystemClock.elapsedRealtime());

    boolean isFirstChildEnter = enterType == 1 && !isRootPage;
    // This is true only for a child's first enter while the map holds exactly this record and one
    // child.
    boolean isOnlyChildPage = isFirstChildEnter && this.recordsByIdentity.size() == 2;
    // Page type 10 is sent for the activity record and 11 for a child page.
    reporter.reportPageShow(
        currentRecord,
        currentRecord instanceof ActivityPageRecord ? 10 : 11,
        enterType,
        actionType,
        actionId,
        actionTimestamp,
        isOnlyChildPage,
        isFirstChildEnter);
  }

  private static PageInfo createPageInfo(Activity activity) {
    PageInfo.Builder builder = PageInfo.builder();
    builder.name(activity.getClass().getCanonicalName());
    return builder.build();
  }

  // Switches to an already recorded page.
  public final void updateExistingPage(PageInfo pageInfo) {
    // Find the page and update its info.
    PageRecord pageRecord = this.recordsByIdentity.get(pageInfo.identity());
    // The stored record is updated before any report is sent.
    pageRecord.update(pageInfo);
    if (this.currentRecord != pageRecord) {
      // current page changed: update
      int actionType = currentRecord.getActionType();
      // When the page changes, the old page's leave and the new page's enter both use the old
      // page's action type.
      reportLeave(actionType);
      this.currentRecord = pageRecord;
      reportEnter(actionType, null, null);
    } else if (!currentRecord.hasEnteredOnce()) {
      // current page keep not change
      reportEnter(currentRecord.getActionType(), pageInfo.actionId(), pageInfo.actionTimestamp());
    }
    final PageRecord currentRecord = this.currentRecord;
    lock.writeLock().lock();
    try {
      // Maintain the page stack, by removing the pages above the current page.
      if (recordStack.contains(currentRecord)) {
        // Walking down from the top, records are removed until one with the current identity is
        // found. For example, stack A,B,C switching to A leaves only A. A record missing from the
        // stack is appended instead.
        Iterator<PageRecord> iterator = recordStack.descendingIterator();
        while (iterator.hasNext()) {
          PageRecord page = iterator.next();
          if (!TextUtils.equals(page.identity, currentRecord.identity)) {
            iterator.remove();
          } else {
            break;
          }
        }
      } else {
        recordStack.add(currentRecord);
      }
    } finally {
      lock.writeLock().unlock();
    }
  }

  public final void reportLeave(Integer actionType) {
    if (!isRootPage && currentRecord instanceof ActivityPageRecord) {
      return;
    }

    // A leave is reported only for a page that has entered, is currently entered or resumed, and
    // has not already left, so repeated calls report at most once.
    if (currentRecord.hasEnteredOnce()
        && currentRecord.hasEnteredOrResumed()
        && !currentRecord.isLeaved()) {
      currentRecord.onLeave(SystemClock.elapsedRealtime());

      reporter.reportPageShow(
          currentRecord,
          currentRecord instanceof ActivityPageRecord ? 10 : 11,
          2,
          actionType,
          null,
          null,
          false,
          false);
    }
  }
}
