package app.evmero.task;

import android.text.TextUtils;

import com.kuaishou.protobuf.log.nano.ClientLog;
import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.interfaces.CommonParams;

import app.logger.MyLog;

import app.obiwan.ObiwanLogCollector;
import app.obiwan.ObiwanLogDao;
import app.obiwan.FileInfoEntity;
import app.obiwan.ObiwanLogTagInfo;
import app.obiwan.TaskRecord;

import common.StringChecks;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * One Runnable for three jobs. The shared fields change meaning by type, as each constructor
 * shows. Type 2 is handled by the default branch.
 */
public final class BackgroundTask implements Runnable {

    public final Object target;
    public final Object param;
    public final String name;
    public final Object extra;
    public final int code;
    // Selects which of the merged tasks runs.
    public final int type;

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                EvmeroManager evmeroManager = (EvmeroManager) this.target;
                CommonParams commonParams = (CommonParams) this.param;
                String eventName = this.name;
                ClientStat.StatPackage statPackage = (ClientStat.StatPackage) this.extra;
                int eventCode = this.code;
                EvmeroEventBuilder evmeroEventBuilder = evmeroManager.eventBuilder;
                // Without an event builder, the event is silently dropped.
                if (evmeroEventBuilder == null) {
                    return;
                }
                ClientLog.ReportEvent buildReportEvent = evmeroEventBuilder.buildReportEvent(commonParams);
                buildReportEvent.eventId = StringChecks.checkNotEmpty(eventName);
                buildReportEvent.statPackage = statPackage;
                evmeroManager.addReportEvent(buildReportEvent, eventCode);
                return;
            case 1:
                ObiwanLogCollector obiwanLogCollector = (ObiwanLogCollector) this.target;
                TaskRecord taskRecord = (TaskRecord) this.param;
                String uploadFileName = this.name;
                int errorCode = this.code;
                String message = (String) this.extra;
                Objects.requireNonNull(obiwanLogCollector);
                // The upload is marked as no longer running, and the file name is recorded before
                // the error code is mapped to a status.
                taskRecord.uploading = false;
                taskRecord.fileName = uploadFileName;
                // Codes are grouped into statuses 4, 6, 7, 5 and 9. -22 also records the message.
                // Any other code, including 0, gives status 1.
                switch (errorCode) {
                    case -26:
                    case -21:
                    case -15:
                        taskRecord.status = 4;
                        break;
                    case -25:
                    case -24:
                    case -23:
                    case -19:
                    case -18:
                    case -17:
                    case -16:
                        taskRecord.status = 6;
                        break;
                    case -22:
                        obiwanLogCollector.recordError(message);
                        taskRecord.status = 7;
                        break;
                    case -12:
                        taskRecord.status = 5;
                        break;
                    case -11:
                        taskRecord.status = 9;
                        break;
                    default:
                        taskRecord.status = 1;
                        break;
                }
                // The cost is reported for every outcome, after the status has been set.
                obiwanLogCollector.reportCost("obiwan_task_upload_cost", taskRecord.toReport());
                return;
            default:
                ObiwanLogDao obiwanLogDao = (ObiwanLogDao) this.target;
                String logFileName = this.name;
                String tag = (String) this.param;
                int level = this.code;
                String content = (String) this.extra;
                Objects.requireNonNull(obiwanLogDao);
                FileInfoEntity fileInfoEntity = null;
                // A null or empty file name creates no entry and records nothing.
                if (!TextUtils.isEmpty(logFileName)) {
                    // The per-file entry is created on first use and then read back from the
                    // cache.
                    if (obiwanLogDao.cache.get(logFileName) == null) {
                        obiwanLogDao.cache.put(logFileName, new FileInfoEntity());
                    }
                    fileInfoEntity = obiwanLogDao.cache.get(logFileName);
                }
                if (fileInfoEntity != null) {
                    List<ObiwanLogTagInfo> list = fileInfoEntity.tagInfos;
                    if (list == null) {
                        // The tag list is created on first use and attached to the entry.
                        list = new LinkedList<>();
                        fileInfoEntity.tagInfos = list;
                    }
                    boolean found = false;
                    try {
                        Iterator<ObiwanLogTagInfo> it = list.iterator();
                        // The loop does not stop at the first match, so every entry with this tag
                        // is updated. Content "abc" adds 3 to length; null or empty content adds
                        // 0.
                        while (it.hasNext()) {
                            ObiwanLogTagInfo next = it.next();
                            if (next != null && tag.equals(next.tag)) {
                                next.count++;
                                next.level = level;
                                next.length += TextUtils.isEmpty(content) ? 0L : content.length();
                                found = true;
                            }
                        }
                        // A new tag entry is added only when no existing entry matched.
                        if (!found) {
                            obiwanLogDao.addTag(list, level, content, tag);
                        }
                    } catch (ConcurrentModificationException | NullPointerException e) {
                        MyLog.error("refreshTagCache fileName = " + logFileName + " " + e.getMessage());
                    }
                }
                return;
        }
    }

    public BackgroundTask(ObiwanLogCollector obiwanLogCollector, TaskRecord taskRecord, String fileName, int errorCode, String message) {
        this.type = 1;
        this.target = obiwanLogCollector;
        this.param = taskRecord;
        this.name = fileName;
        this.code = errorCode;
        this.extra = message;
    }

    public BackgroundTask(ObiwanLogDao obiwanLogDao, String fileName, String tag, int level, String content) {
        this.type = 2;
        this.target = obiwanLogDao;
        this.name = fileName;
        this.param = tag;
        this.code = level;
        this.extra = content;
    }

    public BackgroundTask(EvmeroManager evmeroManager, CommonParams commonParams, String eventName, ClientStat.StatPackage statPackage, int eventCode) {
        this.type = 0;
        this.target = evmeroManager;
        this.param = commonParams;
        this.name = eventName;
        this.extra = statPackage;
        this.code = eventCode;
    }
}
