package com.kwai.moved.utility

import com.google.gson.Gson
import com.kwai.ksvideorendersdk.EditorSDKSoLoader
import java.util.Objects
import context.AppContextHolder

object EditorSdkHelper {

    private val gson: Gson by lazy {
        // Runs only on first access and throws NullPointerException if gsonConfig is unset.
        Objects.requireNonNull(AppContextHolder.mConfiguration.gsonConfig)
        Gson()
    }
    val soLoaderHandler: EditorSDKSoLoader.Handler by lazy {
        DefaultHandler
    }

    @Volatile
    @JvmField
    var cachedFlag: Boolean? = null

    private object DefaultHandler : EditorSDKSoLoader.Handler
}
