package user;

import auth.AuthCheck;
import auth.AuthStore;

import com.velbeno.gifshow.user.auth.QCurrentUser;

/**
 * The signed-in streamer. One QCurrentUser for the whole app; id and token live in AuthStore.
 */
public final class CurrentLiveUser {
    public static final QCurrentUser INSTANCE = new QCurrentUser();

    private CurrentLiveUser() {
    }

    public static String getUserId() {
        return INSTANCE.getId();
    }

    /** Asks the installed login check, or AuthStore's default one. */
    public static boolean isLoggedIn() {
        AuthCheck check = AuthStore.INSTANCE.getAuthCheck();
        if (check == null) {
            check = AuthStore.INSTANCE.getDefaultAuthCheck();
        }
        return check.check();
    }
}
