package app.json

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.kwai.middleware.skywalker.gson.adapter.DoubleTypeAdapter
import com.kwai.middleware.skywalker.gson.adapter.IntegerTypeAdapter
import java.lang.reflect.Type
import java.util.HashMap

class GsonProvider {

    var typeAdapters: MutableMap<Type, Any> = HashMap()

    fun createGson(): Gson {
        val builder = GsonBuilder()
        // Boxed and primitive types are registered separately because Gson matches adapters by
        // exact type.
        builder.registerTypeAdapter(Double::class.javaObjectType, DoubleTypeAdapter())
        builder.registerTypeAdapter(Double::class.java, DoubleTypeAdapter())
        builder.registerTypeAdapter(Int::class.javaObjectType, IntegerTypeAdapter())
        builder.registerTypeAdapter(Int::class.java, IntegerTypeAdapter())
        // Gson gives later registrations precedence, so entries here override the built-in Double
        // and Int adapters.
        for ((type, adapter) in typeAdapters) {
            builder.registerTypeAdapter(type, adapter)
        }
        // Maps a field such as userName to user_name.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        builder.serializeSpecialFloatingPointValues()
        builder.disableHtmlEscaping()
        return builder.create()
    }

    companion object {
        /**
         * Built once, on first access. Any failure falls back to a plain Gson with none of the
         * adapters or naming policy.
         */
        val gsonLazy: Lazy<Gson> = lazy {
            try {
                GsonProvider().createGson()
            } catch (e: Throwable) {
                Gson()
            }
        }
    }
}
