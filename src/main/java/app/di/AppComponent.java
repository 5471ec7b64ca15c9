package app.di;

import initparams.InitCommonParams;

import user.CurrentLiveUser;

/** The app's side of the middleware (Velvara) init: the common parameters it asks for. */
public final class AppComponent {
    private AppComponent() {
    }

    public static class Impl implements InitCommonParams {
        /** Id of the signed-in streamer. */
        public String getUserId() {
            return CurrentLiveUser.getUserId();
        }
    }
}
