package app.hotfixcore

/**
 * A hot-fix engine; solutions whose identity matches its name are handed to it.
 */
interface HotFixSource {
    fun getName(): String

    fun onConfig(json: String)
}
