/*
 * A do-nothing animation listener, shared as one object instance.
 */
package album.select

import com.velbeno.gifshow.album.util.albumanim.AlbumAnimListener

object EmptyAlbumAnimListener : AlbumAnimListener {
    override fun animatorEndListener() {}
}
