package app.video;

/**
 * The device, user and app identity a push session reports. AryaConfigProvider implements it and
 * also wraps another instance of it, to which it forwards these getters.
 */
public interface VideoConfigBase {
    String getDeviceId();

    String getAppName();

    String getChannel();

    String getRegion();

    String getAppUserId();

    String getAppVersion();
}
