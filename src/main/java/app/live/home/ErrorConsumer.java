/*
 * Rx error callback that passes each Throwable to ErrorUtils.handle; the constructor's presenter
 * argument is not stored.
 */
package app.live.home;

import com.kwai.oversea.utility.util.ErrorUtils;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer {
    public ErrorConsumer(LivePermissionPresenter livePermissionPresenter) {
    }

    @Override
    public void accept(Object error) throws Exception {
        ErrorUtils.handle((Throwable) error);
    }
}
