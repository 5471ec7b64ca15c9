/*
 * Returns a query parameter, or an empty string for null input, opaque URIs or a missing key.
 */
package app.util5

import android.net.Uri

object UriUtils {
  @JvmStatic
  fun getQueryParam(uri: Uri?, key: String?): String {
    var param = ""
    if (key != null && uri != null && uri.isHierarchical) {
      param = uri.getQueryParameter(key) ?: ""
    }
    return param
  }
}
