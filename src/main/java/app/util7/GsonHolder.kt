package app.util7

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonHolder {
    /**
     * One shared Gson, built once on first access to GsonHolder.
     */
    @JvmField
    val gson : Gson = GsonBuilder()
        .serializeSpecialFloatingPointValues()
        .disableHtmlEscaping()
        .create()
}
