package app.intercept

import okhttp3.Request
import okhttp3.Response

/**
 * intercept is meant only for requests for which accepts returned true.
 */
abstract class Interceptor2 {
    /**
     * @return true means responder accept the request.
     */
    abstract fun accepts(request: Request): Boolean

    /**
     * @return a new response.
     */
    abstract fun intercept(request: Request): Response
}
