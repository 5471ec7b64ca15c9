package com.velbeno.gifshow.album

import album.select.AlbumMediaFilter
import android.os.Bundle
import java.io.Serializable

/** What the album lets the user pick: how many items, which kinds and how long. */
class AlbumOptions @JvmOverloads constructor(
    @JvmField var multiSelect: Boolean = true,
    @JvmField var maxSelectCount: Int = 9,
    /** Whether the duration limits below apply. */
    @JvmField var limitEnabled: Boolean = false,
    @JvmField var minDuration: Long = 0L,
    @JvmField var maxDuration: Long = Long.MAX_VALUE,
    /** Upper bound of the summed length of the selected videos. */
    @JvmField var maxTotalDuration: Long = Long.MAX_VALUE,
    @JvmField var itemFilter: AlbumMediaFilter = AlbumMediaFilter()
) : Serializable {

    fun maxCount(): Int = if (multiSelect) maxSelectCount else 1

    fun writeTo(bundle: Bundle) {
        bundle.putBoolean("album_multi_select", multiSelect)
        bundle.putInt("album_max_select_count", maxSelectCount)
        bundle.putBoolean("album_limit_enabled", limitEnabled)
        bundle.putLong("album_min_duration", minDuration)
        bundle.putLong("album_max_duration", maxDuration)
        bundle.putLong("album_max_total_duration", maxTotalDuration)
        bundle.putSerializable("album_item_filter", itemFilter)
    }
}
