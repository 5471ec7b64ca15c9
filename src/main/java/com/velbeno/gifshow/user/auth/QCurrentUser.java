/*
 * Represents the signed-in user, but keeps the token, id, name and avatar in the shared
 * `AuthStore` rather than in its own inherited fields. The no-argument constructor copies any
 * non-empty stored values into that store. It then schedules a save through `AuthSaver` and blanks
 * the four keys it read, so a later construction finds them empty. The preference helpers and the
 * `getId` and `getToken` getters all read and write through `AuthStore.INSTANCE`.
 */
package com.velbeno.gifshow.user.auth;

import android.os.Parcel;
import android.os.Parcelable;

import auth.AuthSaver;
import auth.AuthStore;

import com.velbeno.gifshow.model.CDNUrl;

import app.concurrent.AppExecutors;

import org.json.JSONArray;

import talvenix.chrome.net.impl.StoredLoginCheck;

import user.UserInfo;

import app.util5.StringUtils;

public class QCurrentUser extends UserInfo {
    public static final Parcelable.Creator<QCurrentUser> CREATOR = new Parcelable.Creator<QCurrentUser>() {
        public QCurrentUser createFromParcel(Parcel source) {
            return new QCurrentUser(source);
        }

        public QCurrentUser[] newArray(int size) {
            return new QCurrentUser[size];
        }
    };

    /**
     * Restores from a Parcel through UserInfo only, without the `AuthStore` loading that the
     * no-argument constructor does.
     */
    public QCurrentUser(Parcel in) {
        super(in);
    }

    public QCurrentUser() {
        super("0", "", "U", null, null);
        tabType = 0;
        rank = 0;
        // Gives the store a login check backed by this instance, before any stored values are
        // applied.
        AuthStore.INSTANCE.setAuthCheck(new StoredLoginCheck(this));
        String token = AuthStore.INSTANCE.getPref("gifshow_token", "");
        if (!StringUtils.isEmpty(token)) {
            AuthStore.INSTANCE.setToken(token);
        }
        String id = AuthStore.INSTANCE.getPref("gifshow_userid", "");
        // An id of "0" is not copied, and neither is an empty one.
        if (!StringUtils.isEmpty(id) && !StringUtils.contentEquals(id, "0")) {
            AuthStore.INSTANCE.setId(id);
        }

        String name = AuthStore.INSTANCE.getPref("gifshow_name", "");
        if (!StringUtils.isEmpty(name)) {
            AuthStore.INSTANCE.setName(name);
        }

        String avatar = AuthStore.INSTANCE.getPref("gifshow_avatar", "");
        if (!StringUtils.isEmpty(avatar)) {
            AuthStore.INSTANCE.getInfo().setAvatar(avatar);
        }
        // Runs only after all four values are copied, since blanking the keys first would lose
        // them.
        clearLocalUser();
        AuthStore.INSTANCE.putPref("gifshow_token", "");
        AuthStore.INSTANCE.putPref("gifshow_userid", "");
        AuthStore.INSTANCE.putPref("gifshow_name", "");
        AuthStore.INSTANCE.putPref("gifshow_avatar", "");
    }

    /**
     * Parses the stored avatar JSON once and caches the result. A parse failure returns null
     * without caching, so the next call tries again; an empty stored value fails to parse and also
     * gives null.
     */
    public CDNUrl[] getAvatars() {
        if (this.avatars == null) {
            try {
                this.avatars = CDNUrl.fromJsonArray(new JSONArray(getPreference("gifshow_avatars", "")));
            } catch (Exception e) {
                return null;
            }
        }
        return this.avatars;
    }

    //获取本地Token
    public String getToken() {
        // Token and id are read from AuthStore.info, not from fields inherited from UserInfo.
        return AuthStore.INSTANCE.getInfo().getToken();
    }

    /**
     * Only schedules `AuthSaver` on the shared executor, so the save finishes after this method
     * returns.
     */
    public synchronized void clearLocalUser() {
        AuthStore store = AuthStore.INSTANCE;
        AppExecutors.execute(AuthSaver.INSTANCE);
    }

    public final String getPreference(String key, String defaultValue) {
        return AuthStore.INSTANCE.getPref(key, defaultValue);
    }

    /**
     * A null value is stored as an empty string; the method returns this so calls can be chained.
     */
    public final QCurrentUser putPreference(String key, String value) {
        AuthStore.INSTANCE.putPref(key, StringUtils.emptyIfNull(value));
        return this;
    }

    /**
     * Overrides the inherited id with the store's, so it matches `getToken`'s source.
     */
    @Override
    public String getId() {
        return AuthStore.INSTANCE.getInfo().getId();
    }

    /**
     * Clears nothing itself; it only schedules the same save as `clearLocalUser` and returns this.
     */
    public synchronized QCurrentUser logout() {
        clearLocalUser();
        return this;
    }


    public interface OnPropertyChangedListener {
        void onChanged();
    }
}
