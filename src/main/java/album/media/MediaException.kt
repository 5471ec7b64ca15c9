package album.media

/**
Private to the media module.
 */
internal class MediaException(message: String) : Throwable(message)
