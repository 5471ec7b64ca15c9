// Stand-in for the Vader log SDK's control action (com.kuaishou.android.vader.config): what a
// matched control rule does with a log, i.e. the channel it goes to and the share of logs kept.
package com.kuaishou.android.vader.config;

import com.kuaishou.android.vader.Channel;

public abstract class ControlAction {

    public abstract Channel getChannel();

    public abstract float getSampleRatio();
}
