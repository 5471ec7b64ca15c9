package media.clip

import album.media.MediaItem

/** A media item together with the folder it was listed under. */
class MediaEntry(@JvmField val item: MediaItem, @JvmField val folderPath: String?)
