/*
 * Router interceptor for the debug logger deep link. A matching link has its data query parsed as
 * JSON into a DebugLoggerConfig. If a host is present, a request to that host runs on the async
 * scheduler, with results going to DebugConfigConsumer and errors to ErrorHandler.FAILED_CONNECT.
 * Any other link, including a null uri, continues down the chain.
 */
package app.debug

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri

import app.concurrent.AppSchedulers
import app.util5.StringUtils
import app.util5.UriUtils
import com.google.gson.JsonParseException
import com.kuaishou.android.toast.Toasts
import com.kwai.oversea.utility.util.GsonUtils
import com.velbeno.gifshow.log.DebugLoggerConfig
import routing.Interceptor
import routing.RealInterceptorChain

import io.reactivex.Observable

import java.io.IOException
import java.util.regex.Pattern

import kotlin.jvm.internal.Ref

class LoggerDeepLinkHandler : Interceptor {
    @JvmField
    val uriPattern: Pattern = Pattern.compile("kwai://openloggerchannel")

    @Throws(IOException::class)
    override fun intercept(chain: RealInterceptorChain) {
        val uri = chain.uri
        // With no uri there is nothing to match, so the chain continues with the same null value.
        if (uri == null) {
            chain.proceed(chain.uri)
            return
        }
        // find() matches the pattern anywhere in the string, so text before or after it still
        // matches.
        if (uriPattern.matcher(uri.toString()).find()) {
            val data = UriUtils.getQueryParam(uri, "data")
            try {
                handleLoggerData(data, chain.activity, uri)
            } catch (e: JsonParseException) {
                Toasts.text("qr code is invalid")
            }
            // Handled here: the link goes no further down the chain and the router closes.
            chain.activity.finish()
            return
        } else {
            chain.proceed(chain.uri)
            return
        }
    }

    @SuppressLint("CheckResult")
    fun handleLoggerData(data: String?, activity: Activity, uri: Uri?) {
        val config: Ref.ObjectRef<DebugLoggerConfig?> = Ref.ObjectRef<DebugLoggerConfig?>()
        config.element = GsonUtils.getGson().fromJson<DebugLoggerConfig?>(data,
            DebugLoggerConfig::class.java
        )
        // A null config, or one with an empty mHost, ends here without any request.
        if (config.element == null || StringUtils.isEmpty(config.element!!.mHost)) {
            return
        }
        val host = config.element!!.mHost
        Observable.fromCallable(RequestTask(host))
            .subscribeOn(AppSchedulers.asyncScheduler)
            .subscribe(
                DebugConfigConsumer(config, activity, data, host, uri),
                ErrorHandler.FAILED_CONNECT
            )
    }
}
