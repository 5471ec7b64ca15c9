package app.network5

import java.io.IOException

import javax.net.ssl.SSLSocketFactory

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.connection.ConnectInterceptor
import okhttp3.internal.http.RealInterceptorChain

import app.core2.ReflectionUtils
import utils.ReflectionUtils as FieldAccessor

import net.selladex.SslSocketFactories

class SslFactoryInterceptor : Interceptor {
	@Throws(IOException::class)
	override fun intercept(chain: Interceptor.Chain): Response {
		val url = chain.request().url()
		// Reads the chain's private list by field name; if it is null, the chain is left
		// unchanged.
		val interceptors: MutableList<Interceptor>? =
			ReflectionUtils.getFieldValue<Any?>(chain, "interceptors") as MutableList<Interceptor>?
		if (interceptors != null) {
			// Without a ConnectInterceptor, nothing is inserted and the request proceeds as usual.
			val index = interceptors.indexOfFirst { it is ConnectInterceptor }
			if (index >= 0) {
				interceptors.add(index, SslInjectingInterceptor(url))
			}
		}
		return chain.proceed(chain.request())
	}

	// sets the socket factory on the request's address just before the connection is opened
	inner class SslInjectingInterceptor(url: HttpUrl) : Interceptor {

		val url: HttpUrl

		init {
			this.url = url
		}

		@Throws(IOException::class)
		override fun intercept(chain: Interceptor.Chain): Response {
			// Throws ClassCastException if the chain is not OkHttp's RealInterceptorChain.
			val realChain: RealInterceptorChain = chain as RealInterceptorChain
			// Plain HTTP clears the factory on the address.
			if (chain.request().url().isHttps) {
				val sslSocketFactory: SSLSocketFactory? = SslSocketFactories.mStandardSocketFactory
				// With no standard factory, the address keeps its existing factory.
				if (sslSocketFactory != null) {
					// Reflection failures are printed and the request still proceeds.
					try {
						FieldAccessor.setField(realChain.streamAllocation().address, "sslSocketFactory", sslSocketFactory)
					} catch (e: NoSuchFieldException) {
						e.printStackTrace()
					} catch (e: IllegalAccessException) {
						e.printStackTrace()
					}
				}
			} else {
				try {
					FieldAccessor.setField(realChain.streamAllocation().address, "sslSocketFactory", null)
				} catch (e: NoSuchFieldException) {
					e.printStackTrace()
				} catch (e: IllegalAccessException) {
					e.printStackTrace()
				}
			}
			return chain.proceed(chain.request())
		}
	}
}
