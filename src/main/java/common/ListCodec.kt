package common

import com.google.gson.Gson

/** Turns the list handed to the preview page into text for its arguments, and back. */
object ListCodec {
    /** The last encoded text, so the preview page can read a large list without re-encoding. */
    @JvmField
    var cache: String? = null

    class Default(private val gson: Gson) {
        fun encode(items: Array<*>): String {
            val text = gson.toJson(items)
            cache = text
            return text
        }

        fun <T> decode(text: String, type: Class<Array<T>>): Array<T> = gson.fromJson(text, type)

        companion object {
            @JvmField
            val instance = Default(Gson())
        }
    }
}
