/*
 * A ControlAction whose getChannel returns null and whose sample ratio is fixed at 1.
 */
package app.control;

import com.kuaishou.android.vader.Channel;
import com.kuaishou.android.vader.config.ControlAction;

public final class DefaultControlAction extends ControlAction {
    @Override
    public Channel getChannel() {
        return null;
    }

    @Override
    public float getSampleRatio() {
        return 1f;
    }
}
