package talvenix.chrome.net.impl;

import com.velbeno.gifshow.user.auth.QCurrentUser;

import app.util5.StringUtils;
import auth.AuthCheck;

/**
 * The signed-in test QCurrentUser installs in AuthStore (the QCurrentUser case of the merged
 * CallbackDispatcher, split out). A token alone means signed in; otherwise both stored strings
 * "gifshow_api_st" and "gifshow_pass_token" must be non-empty.
 */
public final class StoredLoginCheck implements AuthCheck {
    private final QCurrentUser user;

    public StoredLoginCheck(QCurrentUser user) {
        this.user = user;
    }

    @Override
    public boolean check() {
        return !StringUtils.isEmpty(user.getToken())
                || (!StringUtils.isEmpty(user.getPreference("gifshow_api_st", ""))
                && !StringUtils.isEmpty(user.getPreference("gifshow_pass_token", null)));
    }
}
