/*
 * Deprecated result holder, kept from shrinking; result starts at 1 and error_msg starts at null.
 */
package com.kwai.kanas.js;

import androidx.annotation.Keep;

@Keep
@Deprecated
public class JsResult {
    public int result = 1;
    public String error_msg;
}
