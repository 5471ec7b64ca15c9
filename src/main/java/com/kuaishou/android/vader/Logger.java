package com.kuaishou.android.vader;

/**
 * Where Vader components report failures they recover from, e.g. a log-control config that is
 * not valid JSON (ControlRuleMatcher).
 */
public interface Logger {
  void log(Throwable throwable);
}
