/*
 * Static holder whose preferences store is opened once, when the class loads; `uniqueKey` starts
 * empty.
 */
package live;

import android.content.SharedPreferences;

import app.util2.PreferenceContext;

/**
 * 唯一文件存储辅助类
 */
public class LivePreferences {
  public static String uniqueKey = "";
  public static SharedPreferences preferences;

  static {
    preferences = PreferenceContext.get("LiveUniquePreferenceHelper");
  }
}
