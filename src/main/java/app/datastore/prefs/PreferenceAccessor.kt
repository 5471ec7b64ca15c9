/*
 * Answers JsonCodec requests using the provider's preferences and the shared Gson. parseJson looks
 * up a SharedPreferences by name and caches some names in provider.preferenceCache. parseJsonAs
 * and toJson wrap Gson: when DebugFlags.enabled they turn failures into exceptions, and otherwise
 * into null or an empty string.
 */
package app.datastore.prefs

import android.content.Context
import android.content.SharedPreferences
import app.util5.DebugFlags
import com.kwai.oversea.utility.util.GsonUtils
import java.lang.reflect.Type
import json.codec.JsonCodec

/**
 * Implementation of JsonCodec that bridges the contract module's json-codec
 * requests back to this module's SharedPreferences and Gson instances.
 */
class PreferenceAccessor(private val module: PreferenceProvider) : JsonCodec {

    /**
     * A null name throws. The cast is unchecked, so a caller expecting something other than
     * SharedPreferences fails only where it uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> parseJson(name: String?): T {
        val provider = module
        val key = name!!
        val preferences: SharedPreferences? = when (key) {
            // These names all share the cached "gifshow-video" preferences
            "DefaultPreferenceHelper", "encode_config", "gifshow-video" -> synchronized(key.intern()) {
                // The cache is keyed by the requested name, so "encode_config" and "gifshow-video"
                // each get their own entry even though both open the "gifshow-video" file.
                // Interning makes equal names lock on the same object.
                if (!provider.preferenceCache.containsKey(key)) {
                    provider.preferenceCache[key] = provider.createPreferences("gifshow-video", provider.context, Context.MODE_PRIVATE)
                }
                provider.preferenceCache[key]
            }
            "pref_id_router" -> synchronized(key.intern()) {
                if (!provider.preferenceCache.containsKey(key)) {
                    provider.preferenceCache[key] = provider.createPreferences(key, provider.context, Context.MODE_PRIVATE)
                }
                provider.preferenceCache[key]
            }
            else -> synchronized(key.intern()) {
                // Other names are not cached, so each call creates the preferences anew.
                provider.createPreferences(key, provider.context, Context.MODE_PRIVATE)
            }
        }
        return preferences as T
    }

    override fun <D> parseJsonAs(json: String?, type: Type): D? {
        return try {
            GsonUtils.getGson().fromJson<D>(json, type)
        } catch (t: Throwable) {
            if (DebugFlags.enabled) {
                throw RuntimeException("$type the json deserialize fail $json", t)
            }
            // With the flag off, the failure is swallowed and the caller gets null.
            null
        }
    }

    override fun toJson(obj: Any?): String? {
        if (obj == null) return null
        return try {
            GsonUtils.getGson().toJson(obj)
        } catch (t: Throwable) {
            // Unlike parseJsonAs, this exception carries no cause, and with the flag off the
            // caller gets an empty string rather than null.
            if (DebugFlags.enabled) {
                throw RuntimeException("the object serialize fail")
            }
            ""
        }
    }
}
