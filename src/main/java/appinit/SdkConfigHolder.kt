/*
 * Builds one album dependency set the first time the object is used, assigning fixed
 * implementations and then filling defaults for any option still null, and hands it out through
 * current(). The built set is shared with AppContextHolder.configuration: current() prefers
 * whatever the holder already holds and writes this set there only when the holder is empty.
 */
package appinit

import app.album.AlbumDependencies
import app.album.AlbumPermissionChecker
import app.album.CameraIntentFactory
import app.album.DefaultExperimentConfig
import app.album.EditorVideoPlayer
import app.album.FragmentImageLoader
import app.album.NoOpEventLogger
import app.album.NoOpImageLoader
import app.album.SchedulerProviderImpl
import app.album.SharedPrefsFactoryImpl
import app.ui.activity.AppContextHolder

object SdkConfigHolder {
    val config: AlbumDependencies

    init {
        // Explicit choices are assigned first so that the null checks below only fill options
        // those assignments left open, such as experimentConfig, eventLogger, permissionChecker
        // and cameraIntentFactory.
        val builder = AlbumDependencies.Builder()
        builder.imageLoader = FragmentImageLoader()
        builder.schedulers = SchedulerProviderImpl()
        builder.preference = SharedPrefsFactoryImpl()
        builder.crashHandler = ErrorLogger()
        builder.videoPlayer = EditorVideoPlayer()
        // every option still unset gets its default
        if (builder.experimentConfig == null) {
            builder.experimentConfig = DefaultExperimentConfig()
        }
        if (builder.imageLoader == null) {
            builder.imageLoader = NoOpImageLoader()
        }
        if (builder.schedulers == null) {
            builder.schedulers = SchedulerProviderImpl()
        }
        // extraConfig has no default and stays unset.
        if (builder.eventLogger == null) {
            builder.eventLogger = NoOpEventLogger()
        }
        if (builder.preference == null) {
            builder.preference = SharedPrefsFactoryImpl()
        }
        if (builder.permissionChecker == null) {
            builder.permissionChecker = AlbumPermissionChecker()
        }
        if (builder.cameraIntentFactory == null) {
            builder.cameraIntentFactory = CameraIntentFactory()
        }
        // config is fixed once built, so every caller that finds the holder empty installs and
        // receives this same instance.
        config = AlbumDependencies(builder)
    }

    /**
     * The album's dependencies: what AppContextHolder.configuration holds, or these defaults,
     * installed there on first use, when nothing set it.
     */
    @JvmStatic
    fun current(): AlbumDependencies {
        val current = AppContextHolder.configuration
        if (current != null) {
            return current
        }
        // After this write, later calls return the holder's value, which stays this instance
        // unless something else reassigns configuration.
        AppContextHolder.configuration = config
        return config
    }

}
