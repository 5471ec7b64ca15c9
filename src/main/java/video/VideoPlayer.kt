package video

/**
 * The player the album uses to preview videos; the host app provides it.
 */
interface VideoPlayer
