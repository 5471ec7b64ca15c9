/*
 * Static logging front end that hands each message to a native logger. Every level method adds the
 * tag and "| " in front of the message and passes an integer level from 0 (debug) to 3 (error).
 * The Throwable variants append only the throwable's message, not its stack trace.
 */
package com.kwai.camerasdk.log;

import androidx.annotation.Keep;

import com.kwai.camerasdk.Daenerys;
import com.kwai.camerasdk.models.MemoryLogLevel;

import common.NativeLibLoader;

@Keep
public class Log {
  static {
    NativeLibLoader.load();
  }

  /**
   * Level codes passed to nativeLog, in increasing severity.
   */
  private static final int DEBUG = 0;
  private static final int INFO = 1;
  private static final int WARN = 2;
  private static final int ERROR = 3;

  public static void i(String tag, String msg) {
    nativeLog(INFO, getMsg(tag, msg));
  }

  public static void d(String tag, String msg) {
    nativeLog(DEBUG, getMsg(tag, msg));
  }

  public static void w(String tag, String msg) {
    nativeLog(WARN, getMsg(tag, msg));
  }

  public static void e(String tag, String msg) {
    nativeLog(ERROR, getMsg(tag, msg));
  }

  public static void i(String tag, String msg, Throwable throwable) {
    nativeLog(INFO, getMsg(tag, msg, throwable));
  }

  public static void d(String tag, String msg, Throwable throwable) {
    nativeLog(DEBUG, getMsg(tag, msg, throwable));
  }

  public static void w(String tag, String msg, Throwable throwable) {
    nativeLog(WARN, getMsg(tag, msg, throwable));
  }

  public static void e(String tag, String msg, Throwable throwable) {
    nativeLog(ERROR, getMsg(tag, msg, throwable));
  }

  /**
   * 设置内存日志的级别
   */
  public static void setMemoryLogLevel(MemoryLogLevel memoryLogLevel) {
    nativeSetMemoryLogLevel(memoryLogLevel.getNumber());
  }

  public static void setLogParam(Daenerys.LogParam logParam) {
    nativeSetLogParam(logParam);
  }

  private static native void nativeLog(int level, String msg);

  private static native void nativeSetMemoryLogLevel(int level);

  private static native void nativeSetLogParam(Daenerys.LogParam logParam);

  /**
   * Example: getMsg("Cam", "start") gives "Cam| start".
   */
  private static String getMsg(String tag, String msg) {
    return tag + "| " + msg;
  }

  /**
   * Example: tag "Cam", msg "fail" and a throwable with no message give "Cam| fail null". A null
   * throwable throws NullPointerException here.
   */
  private static String getMsg(String tag, String msg, Throwable throwable) {
    return tag + "| " + msg + " " + throwable.getMessage();
  }
}
