/*
 * Collects the album's collaborators (logger, image loader, schedulers, crash reporter, camera
 * intent factory, preferences, flag checker and permission loader) on a mutable Builder. The
 * constructor then copies them into one container that the rest of the album reads from.
 */
package app.album

import app.util4.Placeholder
import video.VideoPlayer

/**
 * Every required builder field is read at construction, so each must be set first; a missing one
 * throws NullPointerException. extraConfig and videoPlayer may stay unset.
 */
class AlbumDependencies(builder: Builder) {
    /**
     * Some builder fields land under other names: eventLogger becomes logger, cameraIntentFactory
     * becomes cameraConfig and permissionChecker becomes permission. The first four properties are
     * var and can be swapped after construction; the rest are fixed.
     */
    var logger: EventLogger = builder.eventLogger!!
    var imageLoader: AlbumImageLoader = builder.imageLoader!!
    var schedulers: SchedulerProvider = builder.schedulers!!
    var crashHandler: CrashReporter2 = builder.crashHandler!!
    val extraConfig: Placeholder? = builder.extraConfig
    val videoPlayer: VideoPlayer? = builder.videoPlayer
    val cameraConfig: IntentFactory = builder.cameraIntentFactory!!
    val preference: SharedPrefsFactory = builder.preference!!
    val experimentConfig: FlagChecker = builder.experimentConfig!!
    val permission: ResultLoader = builder.permissionChecker!!

    class Builder {
        var imageLoader: AlbumImageLoader? = null
        var schedulers: SchedulerProvider? = null
        var extraConfig: Placeholder? = null
        var crashHandler: CrashReporter2? = null
        var eventLogger: EventLogger? = null
        var videoPlayer: VideoPlayer? = null
        var permissionChecker: ResultLoader? = null
        var experimentConfig: FlagChecker? = null
        var cameraIntentFactory: IntentFactory? = null
        var preference: SharedPrefsFactory? = null
    }
}
