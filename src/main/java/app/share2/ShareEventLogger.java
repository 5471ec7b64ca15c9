/*
 * Builds a client analytics event for sharing to another app and passes it to EventLogger. Fields
 * of UploadParams and the platform name go into a map that Gson serializes to JSON as the action
 * package's params, alongside fixed action and page names. A null UploadParams logs nothing.
 */
package app.share2;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;
import com.kwai.oversea.utility.util.GsonUtils;
import com.velbeno.gifshow.log.EventLogger;

import java.util.HashMap;

import logging.LogEvent;

import app.upload2.UploadParams;
import app.util5.StringUtils;

public final class ShareEventLogger {

    public static void logShareEvent(UploadParams uploadParams, String platform) {
        if (uploadParams == null) {
            return;
        }

        String coverPath = uploadParams.coverPath;
        String longUrl = uploadParams.name;
        String shortUrl = uploadParams.sourcePath;

        LogEvent event = new LogEvent(7, 0);
        ClientEvent.ActionPackage params = new ClientEvent.ActionPackage();
        HashMap<String, Object> launchInfo = new HashMap<>();
        launchInfo.put("short_url", coverPath);
        launchInfo.put("long_url", longUrl);
        launchInfo.put("platform", platform);
        // The error-message entry is added only when sourcePath is non-empty, so it is absent from
        // the JSON otherwise.
        if (!StringUtils.isEmpty(shortUrl)) {
            launchInfo.put("last_start_platform_error_msg", shortUrl);
        }

        params.params = GsonUtils.getGson().toJson(launchInfo);
        params.action = "SHARE_IN_OTHER_APP";
        ClientEvent.PagePackage urlPackage = new ClientEvent.PagePackage();
        urlPackage.page = "APP_GENERAL";
        event.pagePackage = urlPackage;
        event.actionPackage = params;
        EventLogger.INSTANCE.log(event);
    }
}
