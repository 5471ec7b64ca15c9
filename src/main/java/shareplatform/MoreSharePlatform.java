package shareplatform;

import android.app.Activity;

/**
 * Shares through the system chooser, to any app that takes text.
 */
public class MoreSharePlatform extends SharePlatform {
    public final int type;

    public MoreSharePlatform(Activity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    public String getName() {
        return "more";
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getPackageName() {
        return null;
    }
}
