package app.stat;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.kwai.middleware.azeroth.Azeroth2;

import java.io.Serializable;
import java.util.List;

import app.serialization.JsonFieldName;

public class WifiScanHelper {

  /**
   * 获取WAI-FI扫描结果
   */
  public static List<ScanResult> getScanResults(Context context) {
    // Uses the application context to get the system service.
    WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                                                   .getSystemService(Context.WIFI_SERVICE);
    // Returns null when the service is missing or the call throws, so callers must handle null.
    if (wifiManager == null) {
      return null;
    }
    List<ScanResult> scanResults = null;
    try {
      scanResults = wifiManager.getScanResults();
    } catch (Exception e) {
      Azeroth2.g_4.d("evmero", "wifiManager.getScanResults() invoke failed", e);
    }
    return scanResults;
  }

  /**
   * Serialized keys come from JsonFieldName, so renaming a Java field leaves its JSON key
   * unchanged.
   */
  public static final class WifiScanItem implements Serializable {
    @JsonFieldName("bssid") public String bssid;
    @JsonFieldName("ssid") public String ssid;
    @JsonFieldName("capabilities") public String capabilities;
    @JsonFieldName("frequency") public int frequency;
    @JsonFieldName("level") public int level;
    @JsonFieldName("timestamp") public long timestamp;
  }
}
