package com.kwai.moved.utility

import com.google.gson.Gson
import com.kwai.ksvideorendersdk.EditorSDKSoLoader
import java.util.Objects
import app.ui.activity.AppContextHolder

object EditorSdkHelper {

    @JvmField
    val gson: Lazy<Gson> = lazy {
        // Runs only on first access and throws NullPointerException if the album is not configured.
        Objects.requireNonNull(AppContextHolder.configuration)
        Gson()
    }
    val soLoaderHandler: EditorSDKSoLoader.Handler by lazy {
        DefaultHandler
    }

    @Volatile
    @JvmField
    var isDebugBuild: Boolean? = null

    private object DefaultHandler : EditorSDKSoLoader.Handler
}
