/*
 * Retrofit endpoint that GETs the app-support configs with arbitrary query parameters and emits
 * the wrapped JSON object as an RxJava Observable.
 */
package app.config3

import response.ResponseHolder
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface AppSupportApi {
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @GET("/rest/zt/appsupport/configs")
    fun fetchConfigs(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseHolder<JsonObject>>
}
