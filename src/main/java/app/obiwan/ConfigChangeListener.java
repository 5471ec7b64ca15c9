/*
 * Parses a start-up config JSON string into TaskSettings, swaps in its retry config and passes its
 * task list onward. A null or empty string is ignored. A parse failure is logged, and processing
 * continues with a default-constructed TaskSettings. When the incoming check interval differs from
 * the current one, the listeners registered for CHECK_INTERVAL are called before
 * BaseConfigurator.config is replaced. The action's task list then goes to the TaskListener given
 * at construction.
 */
package app.obiwan;

import android.text.TextUtils;

import app.logupload.GsonFactory;
import app.taskconfig.TaskSettings;
import app.util2.ValidationUtils;

import com.kwai.logger.BaseConfigurator;
import com.kwai.logger.KwaiLog;
import com.kwai.logger.internal.TaskListener;
import com.kwai.middleware.azeroth.configs.OnConfigChangedListener;

import java.util.Optional;

import java.util.Collections;
import java.util.Set;

public final class ConfigChangeListener implements OnConfigChangedListener {
  public final TaskListener listener;

  public ConfigChangeListener(TaskListener listener) {
    this.listener = listener;
  }

  @Override
  public final void onConfigChanged(String startUpConfig) {
    if (!TextUtils.isEmpty(startUpConfig)) {
      TaskSettings settings;
      try {
        Object parsed = GsonFactory.gson.fromJson(startUpConfig, TaskSettings.class);
        // The parsed object is cast through the wrapper class returned for TaskSettings, so a
        // result of another type throws and ends up in the catch block.
        settings = (TaskSettings) ValidationUtils.primitiveToWrapper(TaskSettings.class).cast(parsed);
      } catch (Exception e) {
        KwaiLog.error("BaseConfigurator", "parse start up config:", e);
        settings = new TaskSettings();
      }
      BaseConfigurator.ConfigKey configField;
      TaskSettings.RetryConfig retryConfig = settings.config;
      if (retryConfig != null) {
        // Listeners run before config is replaced, so during onUpdate it still holds the
        // old interval. A key with no listeners yields an empty set.
        if (retryConfig.checkInterval != BaseConfigurator.config.checkInterval) {
          configField = BaseConfigurator.ConfigKey.CHECK_INTERVAL;
          // Notify everyone listening for check interval changes.
          for (BaseConfigurator.ConfigUpdateListener updateListener
              : (Set<BaseConfigurator.ConfigUpdateListener>) (Set) Optional.ofNullable(BaseConfigurator.configListeners
              .get(configField)).orElse(Collections.emptySet())) {
            updateListener.onUpdate();
          }
        }
        // The new retry config replaces the old one whether or not the interval changed.
        BaseConfigurator.config = retryConfig;
      }
      TaskSettings.TaskAction action = settings.action;
      if (action != null) {
        // The list is passed on unchecked, and TaskQueueListener.onAction returns early on a null
        // or empty list.
        listener.onAction(action.taskList);
      }
    }
  }
}
