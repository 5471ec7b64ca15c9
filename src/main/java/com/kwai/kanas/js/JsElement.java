package com.kwai.kanas.js;

import androidx.annotation.Keep;

import com.google.gson.i_2;

/**
 * Kept so shrinking neither removes nor renames these public fields.
 */
@Deprecated
@Keep
public final class JsElement extends JsParams {
    public i_2 elementParams;
    public String action;
    public i_2 content;
}
