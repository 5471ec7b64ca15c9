/*
 * Keeps one lazily created, process-wide LeakFixer holding the application, free-form extras, a
 * shared Gson and a list of fixers.
 */
package app.leak;

import android.app.Application;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeakFixer {

  public Application application;
  public static LeakFixer instance;
  public Map<String, Object> extras = new HashMap<>();
  public static final Gson gson = new Gson();
  /**
   * LeakThresholdListener takes its logging-only path when this list is empty or application is
   * null.
   */
  public final List<Object> fixers = new ArrayList<>();

  public static LeakFixer getInstance() {
    if (instance == null) {
      instance = new LeakFixer();
    }
    return instance;
  }
}
