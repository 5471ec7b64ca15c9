/*
 * Builds the app's Gson instance: number adapters for Double and Int come first, then any
 * caller-supplied entries from typeAdapters, then the Stag factories, and finally the field naming
 * and output options. Fill typeAdapters before calling createGson, because the map is read only
 * during that call. The companion's gsonLazy builds one shared instance on first use and falls
 * back to a default Gson if building throws.
 */
package app.json

import app.serialization.JsonFieldName
import com.google.gson.FieldNamingPolicy
import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import com.kwai.middleware.skywalker.gson.adapter.DoubleTypeAdapter
import com.kwai.middleware.skywalker.gson.adapter.IntegerTypeAdapter
import java.lang.reflect.Type
import java.util.HashMap

class GsonProvider {

    /**
     * Each value goes to registerTypeAdapter, so it must be a kind Gson accepts for a type, such
     * as a TypeAdapter, serializer or deserializer. Changing the map after createGson does not
     * affect a Gson already built.
     */
    var typeAdapters: MutableMap<Type, Any> = HashMap()

    fun createGson(): Gson {
        val builder = GsonBuilder()
        // Gson looks up the boxed class and the primitive class separately, so each adapter is
        // registered under both.
        builder.registerTypeAdapter(Double::class.javaObjectType, DoubleTypeAdapter())
        builder.registerTypeAdapter(Double::class.java, DoubleTypeAdapter())
        builder.registerTypeAdapter(Int::class.javaObjectType, IntegerTypeAdapter())
        builder.registerTypeAdapter(Int::class.java, IntegerTypeAdapter())
        // These are registered after the number adapters, and Gson gives later registrations
        // precedence, so an entry for Double or Int here replaces the one above.
        for ((type, adapter) in typeAdapters) {
            builder.registerTypeAdapter(type, adapter)
        }
        // The models' generated Stag adapters read and write the keys the server uses.
        for (factory in stagFactories) {
            builder.registerTypeAdapterFactory(factory)
        }
        // A field's @JsonFieldName names its key; any other field such as userName maps to
        // user_name.
        builder.setFieldNamingStrategy(FieldNamingStrategy { field ->
            field.getAnnotation(JsonFieldName::class.java)?.value
                ?: FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES.translateName(field)
        })
        // Lets NaN and the infinities be written instead of making Gson throw.
        builder.serializeSpecialFloatingPointValues()
        builder.disableHtmlEscaping()
        return builder.create()
    }

    companion object {
        @JvmField
        val stagFactories: List<TypeAdapterFactory> = listOf(
            com.kwai.oversea.live.model.`Live$Stagfactory`(),
            com.kwai.oversea.bean.live.`Bean$Stagfactory`(),
            com.kwai.oversea.bean.http.`Bean$Stagfactory`(),
            com.kwai.oversea.bean.share.`Bean$Stagfactory`(),
            com.kwai.oversea.networking.knet.`Networking$Stagfactory`(),
            com.kwai.oversea.networking.storage.`Networking$Stagfactory`(),
            com.velbeno.gifshow.model.`Bean$Stagfactory`(),
            com.velbeno.gifshow.model.response.`Bean$Stagfactory`(),
            com.velbeno.gifshow.log.`Bean$Stagfactory`()
        )

        /**
         * Built once, on first access, from a fresh provider with an empty typeAdapters map; any
         * Throwable yields a plain Gson without these adapters or the naming rule.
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
