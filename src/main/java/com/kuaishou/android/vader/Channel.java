/*
 * Three log channels, each with a fixed integer from getValue: real-time 0, high-frequency 1,
 * normal 2.
 */
package com.kuaishou.android.vader;

import androidx.annotation.Keep;

@Keep
public enum Channel {
  /**
   * 实时 Channel
   */
  REAL_TIME(0),

  /**
   * 高频 Channel
   */
  HIGH_FREQ(1),

  /**
   * 普通 Channel
   */
  NORMAL(2);

  private int value;

  private Channel(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
