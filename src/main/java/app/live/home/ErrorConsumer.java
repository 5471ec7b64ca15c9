package app.live.home;

import com.kwai.oversea.utility.util.ExceptionHandler;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer {
    public ErrorConsumer(LivePermissionPresenter livePermissionPresenter) {
    }

    @Override
    public void accept(Object obj) throws Exception {
        ExceptionHandler.handle((Throwable) obj);
    }
}
