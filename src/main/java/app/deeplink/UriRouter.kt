package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.registry.UriRegistry
import app.util2.isHttpUrl
import app.util2.isKnownType

/**
 * Helper object for matching Uri and process it.
 */
object UriRouter {

    private val uriRegistry = UriRegistry

    var activityClass: Class<out Activity>? = null

    var intentFactory: ((Context, Uri) -> Intent)? = null

    /**
     * Same with [match], but only works for those pages activates activity.
     */
    private fun matchActivity(linkType: Int, uri: Uri): Boolean {
        // Activity mappings are tried before intent mappings, so a uri matching both resolves to
        // the activity class. Within a row, the first matching pattern wins.
        uriRegistry.classMappingsTable.row(linkType).forEach { (pattern, clazz) ->
            if (clazz == null || pattern == null || !pattern.isAbsolute) return@forEach
            if (uriMatches(pattern, uri)) {
                // Only a successful match writes this. When nothing matches, it keeps its previous
                // value.
                activityClass = clazz
                return true
            }
        }
        return false
    }

    /**
     * Same with [match], but only works for those pages built by an intent function.
     */
    private fun matchIntent(linkType: Int, uri: Uri): Boolean {
        uriRegistry.intentMappingsTable.row(linkType).forEach { (pattern, func) ->
            if (func == null || pattern == null || !pattern.isAbsolute) return@forEach
            if (uriMatches(pattern, uri)) {
                intentFactory = func
                return true
            }
        }
        return false
    }

    /**
     * Match the uri and set the activity class and construct intent function.
     */
    fun match(linkType: Int, uri: Uri): Boolean {
        return try {
            // Any throwable, such as a malformed regex in a registered pattern, is reported as no
            // match.
            matchActivity(linkType, uri) || matchIntent(linkType, uri)
        } catch (ex: Throwable) {
            false
        }
    }

    /**
     * Checks the scheme kind of [uri] against [pattern], then its authority, path and query
     * against the regexes given in [pattern].
     */
    private fun uriMatches(pattern: Uri, uri: Uri): Boolean {
        // Only the scheme class is compared: known type, http, or neither. The exact scheme text
        // is never compared.
        if (pattern.scheme.isKnownType()) {
            if (!uri.scheme.isKnownType()) return false
        } else if (pattern.scheme.isHttpUrl()) {
            if (!uri.scheme.isHttpUrl()) return false
        } else {
            if (uri.scheme.isKnownType() || uri.scheme.isHttpUrl()) return false
        }

        // An empty pattern part matches anything. Otherwise the uri part must be non-empty and
        // match the whole regex.
        if (pattern.authority.orEmpty().isNotEmpty()) {
            if (uri.authority.orEmpty().isEmpty()) return false
            if (!pattern.authority.orEmpty().toRegex().matches(uri.authority.orEmpty())) return false
        }

        if (pattern.path.orEmpty().isNotEmpty()) {
            if (uri.path.orEmpty().isEmpty()) return false
            if (!pattern.path.orEmpty().toRegex().matches(uri.path.orEmpty())) return false
        }

        if (pattern.query.orEmpty().isNotEmpty()) {
            if (uri.query.orEmpty().isEmpty()) return false
            if (!pattern.query.orEmpty().toRegex().matches(uri.query.orEmpty())) return false
        }

        return true
    }
}
