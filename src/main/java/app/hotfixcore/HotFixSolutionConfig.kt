package app.hotfixcore

import com.google.gson.annotations.SerializedName

/**
 * The hot-fix solutions the server offers, each for the engine named by its identity.
 */
class HotFixSolutionConfig(val solutions: List<HotFixSolution>) {
    class HotFixSolution(
        @SerializedName("identity") val identity: String,
        @SerializedName("config") val config: String
    )
}
