/*
 * Contract for building a request's signing string and handling its response.
 */
package api.client

import okhttp3.Request
import okhttp3.Response

abstract class SignInterceptor {

    abstract fun buildSignString(request: Request): String

    abstract fun handleResponse(response: Response)
}
