package app.album

import app.util4.Placeholder
import video.VideoPlayer

/**
 * Every builder field is read at construction, so all ten lateinit fields must be set first; a
 * missing one throws UninitializedPropertyAccessException.
 */
class AlbumDependencies(builder: Builder) {
    /**
     * The first four stay reassignable after construction; the rest are fixed.
     */
    var logger = builder._logger
    var imageLoader = builder._imageLoader
    var schedulers = builder._schedulers
    var crashHandler = builder._crashHandler
    val extraConfig = builder._extraConfig
    val videoPlayer = builder._videoPlayer
    val cameraConfig = builder._cameraConfig
    val preference = builder._preference
    val experimentConfig = builder._experimentConfig
    val permission = builder._permission

    class Builder {
        lateinit var _imageLoader: AlbumImageLoader
        lateinit var _schedulers: SchedulerProvider
        lateinit var _extraConfig: Placeholder
        lateinit var _crashHandler: CrashReporter2
        lateinit var _logger: EventLogger
        lateinit var _videoPlayer: VideoPlayer
        lateinit var _permission: ResultLoader
        lateinit var _experimentConfig: FlagChecker
        lateinit var _cameraConfig: IntentFactory
        lateinit var _preference: SharedPrefsFactory
    }
}
