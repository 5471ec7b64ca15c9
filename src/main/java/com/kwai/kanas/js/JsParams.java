/*
 * Deprecated base holder, kept from shrinking, whose only field is a callback string that the
 * subclasses inherit.
 */
package com.kwai.kanas.js;

import androidx.annotation.Keep;

@Keep
@Deprecated
public class JsParams {
    public String callback;
}
