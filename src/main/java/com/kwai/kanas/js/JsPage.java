/*
 * Deprecated data holder, kept from shrinking, with a page name, an integer status and Gson
 * JsonElement page params and content.
 */
package com.kwai.kanas.js;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;

@Deprecated
@Keep
public final class JsPage extends JsParams {
    public String page;
    public int status;
    public JsonElement pageParams;
    public JsonElement content;
}
