package velvara;

import app.core3.AppInfo;
import app.util5.StringUtils;

/**
 * What the middleware SDKs read about the host app: the signed-in user, channel and product.
 */
public class VelvaraConfig {
    public static final VelvaraConfig INSTANCE = new VelvaraConfig();

    /** Hot-fix patch details; none are applied in this app. */
    public final Object hotfixInfo = new Object();

    public String getUserId() {
        return StringUtils.nullToEmpty(AppInfo.userId);
    }

    public String getGlobalId() {
        return "";
    }

    public String getChannel() {
        return AppInfo.channel;
    }

    public String getProductName() {
        return "KWAI_PARTNER";
    }

    /** Called after a device-stat package is built, before it is queued. */
    public void onDeviceStatCollected() {
    }
}
