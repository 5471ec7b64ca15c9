/*
 * Gson adapter that reads any JSON value as a Double, turning a null token, blank text, the text
 * null or unparsable text into 0.0, and writes numbers back unchanged.
 */
package com.kwai.middleware.skywalker.gson.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class DoubleTypeAdapter : TypeAdapter<Any>() {
    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader?): Any {
        var result: Any = 0.0
        if (jsonReader != null) {
            if (jsonReader.peek() === JsonToken.NULL) {
                jsonReader.nextNull()
            } else {
                try {
                    // nextString accepts quoted and bare numbers alike, so "2.5" and 2.5 both give
                    // 2.5, while "abc" fails to parse and is caught below as 0.0.
                    val value = jsonReader.nextString()
                    if ("" != value && !"null".equals(value, ignoreCase = true)) {
                        result = value.toDouble()
                    }
                } catch (exception: Exception) {
                    result = 0.0
                }
            }
        }
        return result!!
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter?, value: Any?) {
        // A value that is not a Number throws ClassCastException here, and null is passed on to
        // the writer.
        val number = value as Number?
        out?.value(number)
    }
}
