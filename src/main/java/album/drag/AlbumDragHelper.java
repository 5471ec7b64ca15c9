/*
 * Static hooks that take a KsAlbumOnItemChangedListener. The notify methods have empty bodies and
 * getCurrentPosition returns -1 for any listener, so calling them changes no state.
 */
package album.drag;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.moved.impls.widget.KsAlbumOnItemChangedListener;

public final class AlbumDragHelper {

    public static void notifyItemClear(KsAlbumOnItemChangedListener changeListener, RecyclerView.ViewHolder viewHolder) {
    }

    public static void notifyActionState(KsAlbumOnItemChangedListener monitor, int actionState) {
    }

    public static int getCurrentPosition(KsAlbumOnItemChangedListener changeListener) {
        int currentPosition = -1;
        return currentPosition;
    }

    public static void notifyItemSelect(KsAlbumOnItemChangedListener changeListener, RecyclerView.ViewHolder viewHolder) {
    }
}
