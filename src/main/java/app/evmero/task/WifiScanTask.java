package app.evmero.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.network.ApiRequester;

import app.stat.WifiScanHelper;
import app.report.LogUploader;
import app.report.LoggerCallback;
import app.config2.AppConfig;
import app.core.Validators;

import request.RequestTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Type 0 requests the startup config. Any other type builds and reports a WiFi stat event.
 */
public final class WifiScanTask implements Runnable {

    // Selects which of the merged tasks runs.
    public final int type;
    public final EvmeroManager manager;

    @Override // java.lang.Runnable
    public final void run() {
        WifiScanHelper.WifiScanItem connectedItem;
        WifiScanHelper.WifiScanItem matchedItem;
        ClientStat.WiFiStatEvent wiFiStatEvent = null;
        switch (type) {
            case 0:
                EvmeroManager evmeroManager = this.manager;
                Objects.requireNonNull(evmeroManager);
                LogUploader reportClient = LogUploader.Holder.INSTANCE;
                ClientCallback clientCallback = new ClientCallback(evmeroManager, 1);
                ApiRequester requester = reportClient.getRequester();
                LoggerCallback loggerCallback = new LoggerCallback(reportClient, clientCallback);
                Validators.requireNonEmpty("/rest/log/sdk/startup", "url cannot be null or empty");
                // POST with no body parameters, parsed as AppConfig. It runs on the requester's
                // executor, not on this thread, and the result reaches ClientCallback through
                // LoggerCallback.
                requester.executor.execute(new RequestTask(requester, "/rest/log/sdk/startup", "POST", null, null, null, AppConfig.class, loggerCallback));
                return;
            default:
                // The whole WiFi branch is skipped when auto WiFi stat events are disabled.
                if (this.manager.config.isAutoWifiStatEvent()) {
                    Context scanContext = Azeroth2.INSTANCE.getContext();
                    // Before API 23 there is no runtime permission check. From API 23, a scan is
                    // requested only if CHANGE_WIFI_STATE is granted (0 means granted).
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || scanContext.checkSelfPermission("android.permission.CHANGE_WIFI_STATE") == PackageManager.PERMISSION_GRANTED) {
                        WifiManager wifiManager = (WifiManager) scanContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        if (wifiManager != null) {
                            try {
                                // startScan is asynchronous and its failures are ignored. The
                                // results read below may come from an earlier scan.
                                wifiManager.startScan();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    Context context = Azeroth2.INSTANCE.getContext();
                    ArrayList scanItems = new ArrayList();
                    // Null scan results leave the list empty.
                    List<ScanResult> scanResults = WifiScanHelper.getScanResults(context);
                    if (scanResults != null) {
                        for (ScanResult scanResult : scanResults) {
                            WifiScanHelper.WifiScanItem item = new WifiScanHelper.WifiScanItem();
                            item.ssid = scanResult.SSID;
                            item.bssid = scanResult.BSSID;
                            item.capabilities = scanResult.capabilities;
                            item.level = scanResult.level;
                            item.frequency = scanResult.frequency;
                            item.timestamp = scanResult.timestamp;
                            scanItems.add(item);
                        }
                    }
                    WifiManager connectionWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // There is no connected item without a WifiManager, or on API 23+ when
                    // ACCESS_WIFI_STATE is denied (-1).
                    if (connectionWifiManager == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission("android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_DENIED)) {
                        connectedItem = null;
                    } else {
                        WifiInfo connectionInfo;
                        try {
                            connectionInfo = connectionWifiManager.getConnectionInfo();
                        } catch (Exception ignored) {
                            connectionInfo = null;
                        }
                        // Only a connection whose supplicant state is COMPLETED counts as
                        // connected.
                        if (connectionInfo == null || connectionInfo.getSupplicantState() != SupplicantState.COMPLETED) {
                            matchedItem = null;
                        } else {
                            matchedItem = null;
                            List<ScanResult> currentResults = WifiScanHelper.getScanResults(context);
                            if (currentResults != null) {
                                // Look for the scan result of the network we are connected to.
                                Iterator<ScanResult> it = currentResults.iterator();
                                while (it.hasNext()) {
                                    ScanResult next = it.next();
                                    // Quotes are stripped from both sides because WifiInfo may
                                    // return the SSID in quotes. BSSID and SSID must both match,
                                    // and a null on either side never matches. The first match
                                    // wins.
                                    if (!(connectionInfo.getBSSID() == null || next.BSSID == null || !TextUtils.equals(connectionInfo.getBSSID().replace("\"", ""), next.BSSID.replace("\"", "")))) {
                                        if (!(connectionInfo.getSSID() == null || next.SSID == null || !TextUtils.equals(connectionInfo.getSSID().replace("\"", ""), next.SSID.replace("\"", "")))) {
                                            matchedItem = new WifiScanHelper.WifiScanItem();
                                            matchedItem.ssid = next.SSID;
                                            matchedItem.bssid = next.BSSID;
                                            matchedItem.capabilities = next.capabilities;
                                            matchedItem.level = next.level;
                                            matchedItem.frequency = next.frequency;
                                            matchedItem.timestamp = next.timestamp;
                                            break;
                                        }
                                    }
                                }
                            }
                            // Fallback when the connected network is missing from the scan: only
                            // SSID, BSSID and frequency come from the connection info, and the
                            // SSID is left as returned, quotes included. Level, capabilities and
                            // timestamp keep their defaults.
                            if (matchedItem == null) {
                                matchedItem = new WifiScanHelper.WifiScanItem();
                                matchedItem.ssid = connectionInfo.getSSID();
                                matchedItem.bssid = connectionInfo.getBSSID();
                                matchedItem.frequency = connectionInfo.getFrequency();
                            }
                        }
                        connectedItem = matchedItem;
                    }
                    if (!scanItems.isEmpty()) {
                        wiFiStatEvent = new ClientStat.WiFiStatEvent();
                        ClientStat.WiFiPackage[] wifiPackages = new ClientStat.WiFiPackage[scanItems.size()];
                        for (int i = 0; i < scanItems.size(); i++) {
                            WifiScanHelper.WifiScanItem scanItem = (WifiScanHelper.WifiScanItem) scanItems.get(i);
                            boolean connected = false;
                            // An entry is flagged as connected by BSSID equality alone.
                            if (connectedItem != null) {
                                String connectedBssid = connectedItem.bssid;
                                if (connectedBssid != null && connectedBssid.equals(scanItem.bssid)) {
                                    connected = true;
                                }
                            }
                            ClientStat.WiFiPackage wiFiPackage = new ClientStat.WiFiPackage();
                            String bssid = scanItem.bssid;
                            // Null strings become empty before they go into the package.
                            if (bssid == null) {
                                bssid = "";
                            }
                            wiFiPackage.bssid = bssid;
                            String ssid = scanItem.ssid;
                            if (ssid == null) {
                                ssid = "";
                            }
                            wiFiPackage.ssid = ssid;
                            String capabilities = scanItem.capabilities;
                            if (capabilities == null) {
                                capabilities = "";
                            }
                            wiFiPackage.capabilities = capabilities;
                            wiFiPackage.frequency = scanItem.frequency;
                            wiFiPackage.level = scanItem.level;
                            wiFiPackage.connected = connected;
                            wiFiPackage.timestamp = scanItem.timestamp;
                            wifiPackages[i] = wiFiPackage;
                        }
                        wiFiStatEvent.wifi = wifiPackages;
                    } else {
                        // With no scan results but an active connection, the event holds a single
                        // entry marked connected.
                        if (connectedItem != null) {
                            wiFiStatEvent = new ClientStat.WiFiStatEvent();
                            ClientStat.WiFiPackage[] connectedPackages = new ClientStat.WiFiPackage[1];
                            ClientStat.WiFiPackage connectedPackage = new ClientStat.WiFiPackage();
                            String connectedBssid = connectedItem.bssid;
                            if (connectedBssid == null) {
                                connectedBssid = "";
                            }
                            connectedPackage.bssid = connectedBssid;
                            String connectedSsid = connectedItem.ssid;
                            if (connectedSsid == null) {
                                connectedSsid = "";
                            }
                            connectedPackage.ssid = connectedSsid;
                            String connectedCapabilities = connectedItem.capabilities;
                            if (connectedCapabilities == null) {
                                connectedCapabilities = "";
                            }
                            connectedPackage.capabilities = connectedCapabilities;
                            connectedPackage.frequency = connectedItem.frequency;
                            connectedPackage.level = connectedItem.level;
                            connectedPackage.connected = true;
                            connectedPackage.timestamp = connectedItem.timestamp;
                            connectedPackages[0] = connectedPackage;
                            wiFiStatEvent.wifi = connectedPackages;
                        }
                    }
                    // Nothing is reported when there are neither scan results nor a connection.
                    if (wiFiStatEvent != null) {
                        ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
                        statPackage.wifiStatEvent = wiFiStatEvent;
                        EvmeroManager.Holder.INSTANCE.report(statPackage);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public WifiScanTask(EvmeroManager evmeroManager, int type) {
        this.type = type;
        this.manager = evmeroManager;
    }
}
