/*
 * Returns the name, platform id and package fixed at construction; the package makes the base
 * share send straight to that app instead of opening the system chooser.
 */
package shareplatform;

import android.app.Activity;

/**
 * Shares straight to one app (Facebook, WhatsApp) by its package.
 */
public class AppSharePlatform extends SharePlatform {
    public final String name;
    public final int type;
    public final String packageName;

    public AppSharePlatform(Activity activity, String name, int type, String packageName) {
        super(activity);
        this.name = name;
        this.type = type;
        this.packageName = packageName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getPackageName() {
        // A null package here makes the base share open the chooser.
        return packageName;
    }
}
