/*
 * Handles two steps of picking a cover image, chosen by index. Index 0 starts cover picking. Any
 * other index runs after a permission request and opens the album only if write storage permission
 * is actually granted.
 */
package app.live.home;

import app.permission.PermissionUtils;
import app.permission.result.PermissionResult;

import io.reactivex.functions.Consumer;

public final class StoragePermissionConsumer implements Consumer {
    public final int index;

    public final LivePrepareCoverPresenter presenter;

    @Override
    public final void accept(Object o) {
        switch (index) {
            case 0:
                this.presenter.pickCover();
                return;
            default:
                LivePrepareCoverPresenter presenter = this.presenter;
                PermissionResult permission = (PermissionResult) o;
                // The permission result object is not read. The grant is checked again through
                // PermissionUtils, so denial silently does nothing.
                if (PermissionUtils.hasPermission(presenter.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    presenter.openAlbum();
                }
                return;
        }
    }

    public StoragePermissionConsumer(LivePrepareCoverPresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }
}
