package app.video;

/**
 * Marker type with no members. AryaConfigProvider implements it and also wraps another instance of
 * it.
 */
public interface VideoConfigBase {
}
