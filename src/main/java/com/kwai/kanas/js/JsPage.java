package com.kwai.kanas.js;

import androidx.annotation.Keep;

import com.google.gson.i_2;

/**
 * Kept so shrinking neither removes nor renames these public fields.
 */
@Deprecated
@Keep
public final class JsPage extends JsParams {
    public String page;
    public int status;
    public i_2 pageParams;
    public i_2 content;
}
