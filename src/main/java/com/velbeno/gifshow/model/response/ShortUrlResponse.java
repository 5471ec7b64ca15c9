/*
 * Holds a short-link response whose equality and hash depend only on the shortlink text; result is
 * ignored, so two responses with the same link but different result values compare equal.
 */
package com.velbeno.gifshow.model.response;

import java.io.Serializable;

import app.util5.StringUtils;

import com.google.gson.annotations.SerializedName;

public class ShortUrlResponse implements Serializable, Cloneable {

    @SerializedName("result")
    public int mResult;

    @SerializedName("shortlink")
    public String mShortlink;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ShortUrlResponse))
            return false;
        ShortUrlResponse other = (ShortUrlResponse) obj;
        return StringUtils.contentEquals(this.mShortlink, other.mShortlink);
    }

    @Override
    public int hashCode() {
        return mShortlink == null ? 0 : mShortlink.hashCode();
    }

    @Override
    public ShortUrlResponse clone() {
        try {
            // The class implements Cloneable, so Object.clone returns a shallow field copy and the
            // catch is never reached.
            return (ShortUrlResponse) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
