/*
 * Bundles an Android context, a channel and a shared-preferences obtain listener, so the three can
 * be passed as one argument; each field is final and set once in the constructor.
 */
package app.logchannel;

import android.content.Context;

import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.SharedPreferencesObtainListener;

public final class ChannelDeps {
    public final Context context;
    public final Channel channel;
    public final SharedPreferencesObtainListener prefsListener;

    public ChannelDeps(Context context, Channel channel, SharedPreferencesObtainListener prefsListener) {
        this.context = context;
        this.channel = channel;
        this.prefsListener = prefsListener;
    }
}
