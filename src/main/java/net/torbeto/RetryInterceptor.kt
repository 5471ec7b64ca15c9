/*
 * OkHttp interceptor that repeats a request when it gets a 420–499 status or an IOException that
 * shouldRetry accepts. The sleep between attempts grows linearly. The retry count and the
 * millisecond multiplier come from the "retryTimes" and "op_retry_multi" request headers, or else
 * from a Retry annotation on the request, with defaults of 1 and 1000. Cancellation is detected
 * through the last RetryAndFollowUpInterceptor found in the chain's interceptor list.
 */
package net.torbeto

import extras.RequestExtras
import app.util2.CommonUtils
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import live.host.DelegatingHostContext
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RouteException
import okhttp3.internal.http.RetryAndFollowUpInterceptor
import okhttp3.internal.http.UnrepeatableRequestBody
import okhttp3.internal.http2.ConnectionShutdownException
import selralix.Retry

class RetryInterceptor : Interceptor {

    fun shouldRetry(e: IOException, request: Request): Boolean {
        // Do not retry a request whose body can't be sent again, unless the
        // connection was shut down before the request was sent.
        val manyRequests = e !is ConnectionShutdownException
        // Here, manyRequests is true for every exception except ConnectionShutdownException.
        if (manyRequests && request.body() is UnrepeatableRequestBody) {
            return false
        }
        // Unrecoverable exception.
        if (e is ProtocolException) {
            return false
        }
        // Interrupted exceptions are not recoverable...
        if (e is InterruptedIOException) {
            // ... unless they are a socket timeout on a connection that was shut down
            return e is SocketTimeoutException && !manyRequests
        }
        // A certificate failure during the handshake is not recoverable.
        if (e is SSLHandshakeException) {
            if (e.cause is CertificateException) {
                return false
            }
        }
        if (e is SSLPeerUnverifiedException) {
            // e.g. a certificate pinning error.
            return false
        }
        // Canceled calls are not retried.
        return if (e.message != null && e.message!!.contains("Canceled")) false else true
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var retryAndFollowUpInterceptor: RetryAndFollowUpInterceptor? = null
        // The unchecked cast assumes the lookup returns a list of interceptors.
        val interceptors = DelegatingHostContext.InstanceHolder.INSTANCE.lookup(chain, "interceptors") as List<Interceptor>
        retryAndFollowUpInterceptor = interceptors.findLast { it is RetryAndFollowUpInterceptor} as? RetryAndFollowUpInterceptor

        val retryAnnotation: Retry? = CommonUtils.getRequestAnnotation(request, Retry::class.java)

        var interval = 0
        // A non-numeric header gives 1. An absent header gives the annotation's reties value, or 1
        // when there is no annotation.
        var times = request.header("retryTimes")
            ?.let { try { it.toInt() } catch (e: Exception) { 1 } } ?: if (retryAnnotation != null) retryAnnotation.reties else 1



        var multi = request.header("op_retry_multi")
            ?.let { try { it.toInt() } catch (e: Exception) { 1000 } }
            ?: if (retryAnnotation != null) retryAnnotation.multi else 1000

        // Both configuration headers are stripped, so each attempt carries only the per-attempt
        // retryTimes value set below.
        request = request.newBuilder().removeHeader("retryTimes").removeHeader("op_retry_multi").build()
        var response: Response? = null
        var retryFlag: Boolean
        var ioException: IOException? = null
        while (true) {
            // The cancellation check runs before every attempt, including the first.
            if (retryAndFollowUpInterceptor?.isCanceled() ?: false) {
                throw IOException("Canceled")
            }
            // The header value is the attempt index: 0 on the first try, 1 on the first retry, and
            // so on.
            request = RequestExtras.withHeader(request, "retryTimes", interval)
            retryFlag = try {
                // The previous attempt's response is closed before the request is sent again.
                response?.close()
                response = null
                response = chain.proceed(request)
                (response!!.code() in 420..499)
            } catch (e: RouteException) {
                ioException = e.lastConnectException
                shouldRetry(e.lastConnectException, request)
            } catch (e: IOException) {
                ioException = e
                shouldRetry(e, request)
            }
            if (!retryFlag) {
                break
            }
            // For example, with times=2 and multi=1000, the sleeps are 1000 ms and then 2000 ms.
            // On the third retriable failure, interval becomes 3 and the loop stops.
            if (++interval <= times) {
                Thread.sleep(multi.toLong() * interval)
                continue
            }
            // Once retries are exhausted, an IOException recorded in any earlier attempt is thrown
            // in preference to the last response.
            if (ioException != null) {
                throw ioException
            }
            break
        }
        // This is reached when a non-retriable IOException left no response.
        if (ioException != null && response == null) {
            throw ioException
        }
        // response is non-null here because the null cases with a recorded exception have already
        // thrown.
        return response!!
    }
}
