package app.registry

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.common.collect.HashBasedTable
import com.google.common.collect.Table

/**
 * The link table: per link type, uri patterns mapped to the activity that opens them or to a
 * function that builds the intent.
 */
object UriRegistry {
    val classMappingsTable: Table<Int, Uri, Class<out Activity>> = HashBasedTable.create()

    val intentMappingsTable: Table<Int, Uri, (Context, Uri) -> Intent> = HashBasedTable.create()
}
