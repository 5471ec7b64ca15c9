package app.registry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.scheme.SchemeConfig
import app.webview.WebViewActivity2
import com.google.common.collect.HashBasedTable
import com.google.common.collect.Table

/**
 * The link table: per link type, uri patterns mapped to the activity that opens them or to a
 * function that builds the intent.
 */
object UriRegistry {
    /** The link type of the app's pages, as the router matches incoming links. */
    const val PAGE = 0

    val classMappingsTable: Table<Int, Uri, Class<out Activity>> = HashBasedTable.create()

    val intentMappingsTable: Table<Int, Uri, (Context, Uri) -> Intent> = HashBasedTable.create()

    init {
        // <partner scheme>://webview?url=... opens the web view on url
        intentMappingsTable.put(PAGE, Uri.parse(SchemeConfig.schemePrefix + "webview")) { context, uri ->
            Intent(context, WebViewActivity2::class.java).putExtra("key_url", uri.getQueryParameter("url"))
        }
    }
}
