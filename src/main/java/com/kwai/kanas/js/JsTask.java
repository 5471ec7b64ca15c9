/*
 * Deprecated data holder, kept from shrinking, with an action, a session id, integer task,
 * operation, direction and status codes, and Gson JsonElement element params and content.
 */
package com.kwai.kanas.js;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;

@Deprecated
@Keep
public final class JsTask extends JsParams {
  public String action;
  public int taskType;
  public String sessionId;
  public int operationType;
  public int operationDirection;
  public int status;
  public JsonElement elementParams;
  public JsonElement content;
}
