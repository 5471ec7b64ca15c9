/*
 * Small text helpers: zero-padding numbers to two digits, and parsing colors with a transparent
 * fallback.
 */
package live;

import android.graphics.Color;

import app.util7.ResourceUtils;

import com.kwai.kibt.livepartner.game.R;

public class LiveTextUtils {
  /** 双位数格式化，0-9 补零，10- 不变 */
  public static String formatTwoDigits(long i) {
    String temp;
    // Examples: 0 gives "00", 7 gives "07", and 42 gives "42".
    if (i == 0) {
      temp = "00";
    } else if (i < 10) {
      temp = TextJoiner.concat("0", i);
    } else {
      temp = String.valueOf(i);
    }
    return temp;
  }

  /** 颜色安全转换 */
  public static int parseColorOrDefault(String color) {
    int finalColor;
    try {
      // Any exception from parsing falls back to the transparent color resource, so callers always
      // get an int.
      finalColor = Color.parseColor(color);
    } catch (Exception e) {
      finalColor = ResourceUtils.getColor(R.color.color_transparent);
    }
    return finalColor;
  }
}
