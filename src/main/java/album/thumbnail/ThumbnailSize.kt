package album.thumbnail

/** Side, in pixels, of the album's square thumbnails. */
object ThumbnailSize {
    const val SIZE = 256
}
