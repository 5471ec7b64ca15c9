/*
 * Parses a JSON log control configuration with Gson and tests protobuf nano messages against
 * control rules. A rule matches only when all its conditions hold: the message is read into a
 * FieldValue, walked down the condition's path segment by segment, and compared with the
 * condition's operator and value.
 */
package com.kuaishou.android.vader;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.internal.Primitives;
import com.google.protobuf.nano.MessageNano;
import com.kuaishou.android.vader.config.ControlAction;
import com.kuaishou.android.vader.config.ControlRule;
import com.kuaishou.android.vader.config.LogControlConfig;
import com.kuaishou.android.vader.config.MatchingCondition;
import com.kuaishou.android.vader.type.FieldValue;
import com.kuaishou.android.vader.type.MessageReader;

import app.control.DefaultControlAction;

public class ControlRuleMatcher {
  public final MessageReader messageReader;
  public final LogControlConfig config;
  public final Logger errorHandler;
  public final ControlAction controlAction;

  public ControlRuleMatcher(String configContent, Logger errorHandler) {
    Gson gson = new Gson();
    messageReader = new MessageReader();
    this.errorHandler = errorHandler;
    this.controlAction = new DefaultControlAction();
    LogControlConfig config = null;

    // A parse error is logged and, like a null result, leaves the empty LogControlConfig fallback,
    // so config is never null.
    try {
      Object parsed = gson.fromJson(configContent, LogControlConfig.class);
      config = Primitives.wrap(LogControlConfig.class).cast(parsed);
    } catch (JsonParseException e) {
      this.errorHandler.log(e);
    }

    this.config = config == null ? new LogControlConfig() : config;
  }

  public final boolean matches(ControlRule controlRule, MessageNano message) throws Exception {
    // Stops at the first failing condition; a rule with an empty condition list matches any
    // message.
    for (MatchingCondition condition : controlRule.getConditions()) {
      // The message is read again for each condition, so each path starts at the message root.
      FieldValue field = messageReader.read(message);

      for (String segment : condition.getPath()) {
        field = field.getField(segment);
      }

      if (!field.compare(condition.getOperator(), condition.getValue())) {
        return false;
      }
    }

    return true;
  }
}
