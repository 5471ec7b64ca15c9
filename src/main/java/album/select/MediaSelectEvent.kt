/*
 * Selection event that carries a media item and a start and end time range; the holder argument is
 * accepted but not stored.
 */
package album.select

import album.media.MediaItem

import ui.image.TimeRangeBase

class MediaSelectEvent(holder: SelectedItemViewHolder?, media: MediaItem?, startTime: Long, endTime: Long) : TimeRangeBase(startTime, endTime) {
    val media: MediaItem?

    init {
        this.media = media
    }
}
