/*
 * Assigns a task's pre-download priority from configuration in a fixed order of precedence. The
 * first URL regex in DownloadConfigHolder's list that matches the whole URL wins; failing that,
 * the bizType map entry is used; failing both, the default 70 applies. compareByPriority later
 * runs larger numbers first.
 */
package com.velbeno.download;

import android.text.TextUtils;
import android.util.Pair;

import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PreDownloadPriorityManager {

    private static final boolean DEBUG = DownloadManager.DEBUG;

    private static final String TAG = "PreDownloadPriority";

    private static final int DEFAULT_PRE_DOWNLOAD_PRIORITY = 70;

    public static void setPreDownloadPriority(DownloadTask task) {
        if (task == null) {
            return;
        }

        // 优先按照 url Pattern 设置预下载优先级
        try {
            // Pattern.matches requires the entire URL to match, and list order decides between
            // several matching patterns because the first match returns. A malformed pattern ends
            // the scan. Outside DEBUG, the method then falls through to the bizType lookup; in
            // DEBUG, the exception is rethrown.
            for (Pair<String, Integer> info : DownloadConfigHolder.getPriorityListBlurUrlKey()) {
                if (Pattern.matches(info.first, task.getUrl())) {
                    if (DEBUG) {
                        new StringBuilder().append("Set priority according to url ## Task url:").append(task.getUrl())
                                .append("  ## Pattern:").append(info.first)
                                .append("  ## Priority:").append(info.second);
                    }
                    task.setPreDownloadPriority(info.second);
                    return;
                }
            }
        } catch (PatternSyntaxException e) {
            if (DEBUG) {
                throw e;
            }
        }

        // 再按照 bizType 设置预下载优先级
        Map<String, Integer> map = DownloadConfigHolder.getPriorityMapBizTypeKey();
        String bizType = task.getBizType();
        if (!TextUtils.isEmpty(bizType) && map.containsKey(bizType)) {
            if (DEBUG) {
                new StringBuilder("Set priority according to biz-type ## Task biz-type:")
                        .append(task.getBizType()).append(" ## Priority:").append(map.get(bizType));
            }
            task.setPreDownloadPriority(map.get(bizType));
            return;
        }

        // 兜底机制
        if (DEBUG) {
            task.getUrl();
            task.getBizType();
        }
        task.setPreDownloadPriority(DEFAULT_PRE_DOWNLOAD_PRIORITY);
    }

}
