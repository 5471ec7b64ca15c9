/*
 * Signs a request with HMAC-SHA256: a time-based id is built and passed with the method, path and
 * params to RequestParamBuilder, and the resulting string is MACed with the Base64-decoded key.
 * The returned signature is URL-safe Base64 of the id's eight bytes followed by the MAC.
 */
package api.client

import android.util.Base64
import app.log4.LoggerHolder
import app.request.PackedLongId
import app.request.RequestParamBuilder
import common.StringChecks
import okhttp3.Request
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Helper class for generating signature
 */
open class SignatureGenerator(val deviceInfo: DeviceInfo) {

    /**
     * 加签
     * @param request 请求
     * @param params 参数
     * @param security 秘钥
     * @return 签名结果
     */
    open fun sign(request: Request, params: Map<String, String>, security: String): String {
        // Signing is skipped when the key is empty, and an empty string is returned.
        if (StringChecks.isEmpty(security)) {
            return ""
        }

        val httpMethod = request.method()
        val path = request.url().encodedPath()
        val charset = RequestParamBuilder.utf8Charset

        // Current minute since epoch and a random int
        val uid = PackedLongId(
            (System.currentTimeMillis() / TimeUnit.MINUTES.toMillis(1L)).toInt(),
            PackedLongId.random.nextInt()
        )

        val source = RequestParamBuilder.buildParamString(
            httpMethod,
            path,
            params,
            uid
        )

        // Decoding happens outside the try, so malformed Base64 throws IllegalArgumentException to
        // the caller.
        val key = Base64.decode(security, Base64.DEFAULT)
        val bytes = source.toByteArray(charset)
        val res: ByteArray? = try {
            val spec = SecretKeySpec(key, "HmacSHA256")
            val mac = Mac.getInstance(spec.algorithm)
            mac.init(spec)
            mac.doFinal(bytes)
        } catch (e: Exception) {
            LoggerHolder.logger?.logError("Fail to generate the signature", e)
            ByteArray(0)
        }

        return if (res != null) {
            val out = uid.value
            val reqUid = ByteArray(8)
            var md5 = out
            // Writes the id big-endian, so 0x0102030405060708 yields bytes 01 through 08 with the
            // highest byte first.
            var i = 7
            while (i >= 0) {
                reqUid[i] = (md5 and 0XFFL).toByte()
                md5 = md5 shr 8
                --i
            }

            // With a 32-byte MAC, the 40 bytes encode to 54 characters, using - and _, with no
            // padding or line breaks.
            val biz = Base64.encodeToString(
                reqUid + res,
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            )
            biz
        } else {
            ""
        }

    }

    open fun getExtraParams(request: Request, params: Map<String, String>?): Map<String, String> {
        throw NullPointerException()
    }

    open fun getCommonParams(): Map<String, String> {
        throw NullPointerException()
    }

    open fun getCommonHeaders(): Map<String, String> {
        throw NullPointerException()
    }

    open fun putHeader(name: String, param: Map<String, String>) {
        throw NullPointerException()
    }

    open fun getSecurityParams(): Map<String, String>? {
        throw NullPointerException()
    }
}
