/*
 * Returns the query parameter, or an empty string for a null key, a null uri or a non-hierarchical
 * uri.
 */
package app.util2

import android.net.Uri

object UriParams {
    fun getQueryParameterOrEmpty(uri: Uri?, key: String?): String {
        return if (key != null && uri != null && uri.isHierarchical) {
            uri.getQueryParameter(key) ?: ""
        } else {
            ""
        }
    }
}
