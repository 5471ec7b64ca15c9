/*
 * Reports the end of a log task to the server. It stamps the collector's TaskRecord with cost and
 * end times, then posts taskId, progress, logToken and extra as a form to the "end" endpoint.
 * Success goes to TaskCallback kind 0 and failure goes to ResultCallback kind 0, which reuses the
 * logged message.
 */
package app.logupload;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.text.TextUtils;

import app.taskconfig.ActionModel;

import com.kwai.logger.KwaiLog;

import app.obiwan.ObiwanLogCollector;
import app.obiwan.TaskRecord;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class TaskNotifier {

    @SuppressLint("CheckResult")
    public static void notifyTaskEnd(String taskId, int progress, String logToken, String extra) {
        String msg = "notify end for task: " + taskId + ", progress=" + progress + ";";
        KwaiLog.addLog(2, msg, "LogTaskManager");
        // The message is logged before this check, so even an empty taskId leaves a log line.
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        ObiwanLogCollector collector = ObiwanLogCollector.StatsHubInstance.INSTANCE;
        TaskRecord record = collector.getRecord(taskId);
        if (record != null) {
            record.costTime = SystemClock.elapsedRealtime() - record.startTime;
        }
        // The clock is read twice, so endTime can be slightly later than startTime plus costTime.
        TaskRecord record2 = collector.getRecord(taskId);
        if (record2 != null) {
            record2.endTime = SystemClock.elapsedRealtime();
        }

        NotifyClient client = NotifyClient.ClientHolder.INSTANCE;
        HttpUrl url = client.buildEndpointUrl("end");
        FormBody.Builder body = new FormBody.Builder().add("taskId", taskId).add("progress", String.valueOf(progress))
                .add("logToken", logToken).add("extra", extra);

        Request req = new Request.Builder().url(url).post(body.build()).build();
        client.execute(req, ActionModel.class).subscribe(new TaskCallback(taskId, progress, 0), new ResultCallback(taskId, msg));
    }
}
