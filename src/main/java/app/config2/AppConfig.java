/*
 * Holds settings read from JSON, each field bound to the key named in its SerializedName
 * annotation.
 */
package app.config2;

import com.kuaishou.android.vader.config.LogControlConfig;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AppConfig implements Serializable {

    /**
     * 域名IP列表
     */
    @SerializedName("hostList")
    public List<String> hostList;

    /**
     * 是否使用https
     */
    @SerializedName("useHttps")
    public boolean useHttps = true;

    /**
     * heartbeat设置
     */
    @SerializedName("enableHeartBeat")
    public Boolean enableHeartBeat = null;

    /**
     * nextRequestPeriodInMs设置
     */
    @SerializedName("nextRequestPeriodInMs")
    public Long nextRequestPeriodInMs = null;


    /**
     * These primitive longs read as 0 when their keys are absent. The boxed heartbeat and period
     * fields above stay null instead, so a missing value can be told apart from one that was set.
     */
    @SerializedName("appUsageFirstReportIntervalMs")
    public long appUsageFirstReportIntervalMs;

    @SerializedName("appUsageReportIntervalMs")
    public long appUsageReportIntervalMs;

    @SerializedName("appUsageSnapshotInterval")
    public long appUsageSnapshotInterval;

    @SerializedName("logControlConfig")
    public LogControlConfig logControlConfig;
}
