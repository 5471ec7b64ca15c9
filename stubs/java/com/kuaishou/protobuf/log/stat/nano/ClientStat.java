// Stand-in for the maker's client-log proto library (com.kuaishou.protobuf.log.stat.nano): nano messages with the fields this
// app reads and writes; FieldOrderNano serializes them.
package com.kuaishou.protobuf.log.stat.nano;

import com.kuaishou.protobuf.log.nano.FieldOrderNano;

public interface ClientStat {

    final class ActivityLaunchEvent extends FieldOrderNano {
    }

    final class AnchorStatEvent extends FieldOrderNano {
    }

    final class AnchorVoipQoSSliceStatEvent extends FieldOrderNano {
    }

    final class ApiCostDetailStatEvent extends FieldOrderNano {
        public long apiRequestId;
        public long connectEstablishCost;
        public long connectEstablishStart;
        public long dnsCost;
        public long dnsStart;
        public int errorCode;
        /**
         * Strings without a "" initializer start null here, unlike generated nano classes, which
         * start every string as "".
         */
        public String errorMessage;
        public String host;
        public int httpCode;
        public long requestCost;
        public String requestId;
        public long requestSize;
        public long requestStart;
        public long responseCost;
        public long responseSize;
        public long responseStart;
        public String responseSummary;
        public long taskStart;
        public long totalCost;
        public String url;
        public long waitingResponseCost;
        public String xKslogid = "";
        public boolean proxyUsed;
        public boolean keepAlive;
        public String errorDomain = "";
        public String connectionDetails = "";
        public int bytesSent;
        public int bytesReceived;
        public float ratio;
    }

    final class AppUsageStatEvent extends FieldOrderNano {
        public long appUseDuration;
        public com.kuaishou.protobuf.log.event.nano.ClientEvent.UrlPackage lastUrlPackage;
    }

    final class ApplicationStatEvent extends FieldOrderNano {
    }

    final class AudienceQoSSliceStatEvent extends FieldOrderNano {
    }

    final class AudienceStatEvent extends FieldOrderNano {
    }

    final class BaseStationStatEvent extends FieldOrderNano {
    }

    final class BatteryStatEvent extends FieldOrderNano {
    }

    final class BridgeCenterEvent extends FieldOrderNano {
    }

    final class CdnResourceLoadStatEvent extends FieldOrderNano {
        public int resourceType;
        public int imageType;
        public int loadSource;
        public float ratio;
        public long downloadedSize;
        public long expectedSize;
        public String url = "";
        public String host = "";
        public String ip = "";
        public boolean lastUrl;
        public long cdnFailCount;
        public long cdnSuccessCount;
        public int loadStatus;
        public long networkCost;
        public long totalCost;
    }

    final class CustomProtoEvent extends FieldOrderNano {
        public String type;
        /**
         * Starts null here, while generated nano classes start bytes fields as an empty array, so
         * payload.length needs a null check.
         */
        public byte[] payload;
    }

    final class CustomStatEvent extends FieldOrderNano {
        public String key;
        public String value;
    }

    final class DeviceIdMappingEvent extends FieldOrderNano {
    }

    final class DeviceStatEvent extends FieldOrderNano {
        public String androidId;
        public int appDiskUsed;
        public int battery;
        public int batteryTemperature;
        public float brightness;
        public boolean charging;
        public int cpuCores;
        public float cpuUsage;
        public int densityDpi;
        public int diskAll;
        public int diskFree;
        public String imei;
        /**
         * Starts null, not as the empty array generated nano classes use.
         */
        public String[] imeis;
        public String imsi;
        public int memory;
        public double memoryUsage;
        public String model;
        public NotificationSettingPackage notificationSetting;
        public String oaid;
        public String osVersion;
        /**
         * Starts null, not as the empty array generated nano classes use.
         */
        public SwitchAuthorizationStatusPackage[] permissionAuthorizationStatus;
        public int screenHeight;
        public int screenWidth;
        public String shumengId;
        public String umengId;
        public boolean usingEarphone;
        public float volume;
        public String installerPackageName;
        public String idfa;
        public String romVersion;
        public String socName;
        public AppStorageOccupyPackage appStorageOccupy;
        public int appDiskUsedAll;
        public int appDiskUsedPrivate;
    }

    final class EditorSdkExportTaskStatEvent extends FieldOrderNano {
    }

    final class EditorSdkQosStatEvent extends FieldOrderNano {
    }

    final class EditorSdkStatEvent extends FieldOrderNano {
        public com.kuaishou.client.log.stat.packages.nano.PreviewStatsPackage previewPlayerStats;
        public String statsSessionId = "";
        public com.kuaishou.protobuf.log.event.nano.ClientEvent.UrlPackage urlPackage;
    }

    final class ExceptionEvent extends FieldOrderNano {
        public String message;
        public int type;
        public com.kuaishou.protobuf.log.event.nano.ClientEvent.UrlPackage urlPackage;
    }

    final class FrameRateStatEvent extends FieldOrderNano {
    }

    final class GooglePayStatEvent extends FieldOrderNano {
    }

    final class HeartBeatEvent extends FieldOrderNano {
        public int appUseDuration;
        public long seq;
        public int uploadFrequency;
    }

    final class HttpdnsStatEvent extends FieldOrderNano {
    }

    final class IdcSpeedStatEvent extends FieldOrderNano {
        public int type;
        public long cost;
        public String exception = "";
        public long goodIdcThreshold;
        public long testSpeedTimeout;
        public int strategy;
        public com.kuaishou.client.log.stat.packages.nano.IdcSpeedResult[] idcSpeed =
                new com.kuaishou.client.log.stat.packages.nano.IdcSpeedResult[0];
        public com.kuaishou.client.log.stat.packages.nano.IdcSpeedResult bestResult;
    }

    final class ImVideoStatEvent extends FieldOrderNano {
    }

    final class ImageDisplayStatEvent extends FieldOrderNano {
    }

    final class ImageLoadStatEvent extends FieldOrderNano {
    }

    final class InvalidRegionEvent extends FieldOrderNano {
    }

    final class IoMonitorStatEvent extends FieldOrderNano {
    }

    final class IoOverviewStatEvent extends FieldOrderNano {
    }

    final class KeyConfigStatEvent extends FieldOrderNano {
    }

    final class LaunchEvent extends FieldOrderNano {
        public boolean cold;
        public int mode;
        public String oaid;
    }

    final class LiveChatStatEvent extends FieldOrderNano {
    }

    final class LivePlayBizStatEvent extends FieldOrderNano {
    }

    final class LiveStreamAdaptiveQosStatEvent extends FieldOrderNano {
    }

    final class LocalMusicStatEvent extends FieldOrderNano {
    }

    final class MainThreadBlockEvent extends FieldOrderNano {
    }

    final class NetworkStatEvent extends FieldOrderNano {
    }

    final class NotificationSettingPackage extends FieldOrderNano {
        public int notificationCenterSetting;
        public int notificationStatus;
        /**
         * Starts null, not as the empty array generated nano classes use.
         */
        public SwitchAuthorizationStatusPackage[] permissionStatus;
    }

    final class AppStorageOccupyPackage extends FieldOrderNano {
        public int totalSize;
        public int privateSize;
        public int cacheSize;
        public int rootDirSize;
        public String internalDirInfo = "";
        public int storageDirSize;
        public String storageDirInfo = "";
        public int externalSize;
        public int externalCacheSize;
        public String externalCacheInfo = "";
    }

    final class OpenedAppStatEvent extends FieldOrderNano {
    }

    final class PerformanceMonitoringEvent extends FieldOrderNano {
    }

    final class PhotoDownloadStatEvent extends FieldOrderNano {
    }

    final class RerankStatEvent extends FieldOrderNano {
    }

    final class RoundTripStatEvent extends FieldOrderNano {
    }

    final class StatPackage extends FieldOrderNano {
        public ApiCostDetailStatEvent apiCostDetailStatEvent;
        public AppUsageStatEvent appUsageStatEvent;
        public CustomProtoEvent customProtoEvent;
        public CustomStatEvent customStatEvent;
        public DeviceStatEvent deviceStatEvent;
        public ExceptionEvent exceptionEvent;
        public HeartBeatEvent heartBeatEvent;
        public LaunchEvent launchEvent;
        public WiFiStatEvent wifiStatEvent;
    }

    final class StoryStatEvent extends FieldOrderNano {
    }

    final class SwitchAuthorizationStatusPackage extends FieldOrderNano {
        public String name;
        public int status;
    }

    final class TalvenixConnectionStatEvent extends FieldOrderNano {
    }

    final class TalvenixRequestStatEvent extends FieldOrderNano {
    }

    final class TemplateStatEvent extends FieldOrderNano {
    }

    final class VideoQosStatEvent extends FieldOrderNano {
    }

    final class VideoStatEvent extends FieldOrderNano {
    }

    final class WiFiPackage extends FieldOrderNano {
        public String bssid;
        public String capabilities;
        public boolean connected;
        public int frequency;
        public int level;
        public String ssid;
        public long timestamp;
    }

    final class WiFiStatEvent extends FieldOrderNano {
        /**
         * Starts null, not as the empty array generated nano classes use.
         */
        public WiFiPackage[] wifi;
    }
}
