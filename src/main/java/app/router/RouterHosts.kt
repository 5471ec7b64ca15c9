/*
 * Gson fills each list from the router config's JSON key named in its annotation. The lists start
 * empty, so a group whose key is absent from the JSON stays an empty list rather than null.
 */
package app.router

import com.google.gson.annotations.SerializedName

/** Host lists per group as the router config gives them. */
class RouterHosts {
    @SerializedName("api")
    var apiUrls: List<String> = emptyList()
    @SerializedName("upload")
    var uploadUrls: List<String> = emptyList()
    @SerializedName("ulog")
    var logUrls: List<String> = emptyList()
    @SerializedName("live")
    var liveUrls: List<String> = emptyList()
    @SerializedName("https")
    var httpsUrls: List<String> = emptyList()
    @SerializedName("ipv6")
    var ipv6Urls: List<String> = emptyList()
    @SerializedName("pay")
    var payUrls: List<String> = emptyList()
    @SerializedName("pay_check")
    var payCheckUrls: List<String> = emptyList()
    @SerializedName("material")
    var materialUrls: List<String> = emptyList()
}
