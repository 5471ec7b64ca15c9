package com.kwai.kanas.js;

import androidx.annotation.Keep;

import com.google.gson.i_2;

/**
 * Kept so shrinking neither removes nor renames these public fields.
 */
@Deprecated
@Keep
public final class JsTask extends JsParams {
  public String action;
  public int taskType;
  public String sessionId;
  public int operationType;
  public int operationDirection;
  public int status;
  public i_2 elementParams;
  public i_2 content;
}
