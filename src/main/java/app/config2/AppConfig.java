package app.config2;

import com.kuaishou.android.vader.config.LogControlConfig;

import java.io.Serializable;
import java.util.List;

import app.serialization.JsonFieldName;

/**
 * Deserialized app config. Nullable boxed fields keep "not set" distinct from a real value.
 * Primitive fields read 0 or false when absent.
 */
public class AppConfig implements Serializable {

    /**
     * 域名IP列表
     */
    @JsonFieldName("hostList")
    public List<String> hostList;

    /**
     * 是否使用https
     */
    @JsonFieldName("useHttps")
    public boolean useHttps = true;

    /**
     * heartbeat设置
     */
    @JsonFieldName("enableHeartBeat")
    public Boolean enableHeartBeat = null;

    /**
     * nextRequestPeriodInMs设置
     */
    @JsonFieldName("nextRequestPeriodInMs")
    public Long nextRequestPeriodInMs = null;


    @JsonFieldName("appUsageFirstReportIntervalMs")
    public long appUsageFirstReportIntervalMs;

    @JsonFieldName("appUsageReportIntervalMs")
    public long appUsageReportIntervalMs;

    @JsonFieldName("appUsageSnapshotInterval")
    public long appUsageSnapshotInterval;

    @JsonFieldName("logControlConfig")
    public LogControlConfig logControlConfig;
}
