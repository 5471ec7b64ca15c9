/*
 * Reads the latest Wi-Fi scan results from the system WifiManager and defines a Gson-serializable
 * item that holds one result's fields.
 */
package app.stat;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.kwai.middleware.azeroth.Azeroth2;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class WifiScanHelper {

  /**
   * 获取WAI-FI扫描结果
   */
  public static List<ScanResult> getScanResults(Context context) {
    WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                                                   .getSystemService(Context.WIFI_SERVICE);
    // Callers get null both when the service is unavailable and when the read throws, so they must
    // check for it.
    if (wifiManager == null) {
      return null;
    }
    List<ScanResult> scanResults = null;
    try {
      scanResults = wifiManager.getScanResults();
    } catch (Exception e) {
      // The exception is logged and swallowed; the method does not retry.
      Azeroth2.logger.warn("evmero", "wifiManager.getScanResults() invoke failed", e);
    }
    return scanResults;
  }

  /**
   * Serialized keys come from SerializedName, so renaming a Java field leaves its JSON key
   * unchanged.
   */
  public static final class WifiScanItem implements Serializable {
    @SerializedName("bssid") public String bssid;
    @SerializedName("ssid") public String ssid;
    @SerializedName("capabilities") public String capabilities;
    @SerializedName("frequency") public int frequency;
    @SerializedName("level") public int level;
    /**
     * level and frequency are kept as plain ints, with no unit conversion here.
     */
    @SerializedName("timestamp") public long timestamp;
  }
}
