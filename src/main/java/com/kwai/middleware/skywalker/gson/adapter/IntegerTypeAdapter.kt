/*
 * Gson adapter that reads a JSON value as an Int, turning a null token, blank text, the text null,
 * 0.0 or unparsable text into 0, and writes numbers back unchanged.
 */
package com.kwai.middleware.skywalker.gson.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class IntegerTypeAdapter : TypeAdapter<Any>() {
    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader?): Any {
        var result: Any = 0
        if (jsonReader != null) {
            if (jsonReader.peek() === JsonToken.NULL) {
                jsonReader.nextNull()
            } else {
                try {
                    val value = jsonReader.nextString()
                    // The text 0.0 is skipped before parsing and stays 0. Any other decimal, such
                    // as 1.5, or a number beyond Int range fails toInt and is caught below as 0.
                    if ("" != value && !"null".equals(value, ignoreCase = true) && !"0.0".equals(value, ignoreCase = true)) {
                        result = value.toInt()
                    }
                } catch (exception: Exception) {
                    result = 0
                }
            }
        }
        return result!!
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter?, value: Any?) {
        val number = value as Number?
        out?.value(number)
    }
}
