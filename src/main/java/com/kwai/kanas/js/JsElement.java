/*
 * Deprecated data holder, kept from shrinking, with an action string plus Gson JsonElement element
 * params and content.
 */
package com.kwai.kanas.js;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;

@Deprecated
@Keep
public final class JsElement extends JsParams {
    public JsonElement elementParams;
    public String action;
    public JsonElement content;
}
