/*
 * Runs one of two actions on an item from an RxJava stream, picked by the type fixed at
 * construction. Type 0 requires the item to be a Long and posts a new WifiScanTask to the
 * EvmeroManager singleton's handler. Any other type ignores the item, posts a
 * LiveAnnouncementEditEvent on the default EventBus and, when an application is available,
 * launches LiveStreamActivity.
 */
package app.evmero.task;

import android.app.Application;

import com.kwai.oversea.live.activity.LiveStreamActivity;
import com.kwai.oversea.live.event.LiveAnnouncementEditEvent;

import app.core3.AppInfo;
import io.reactivex.functions.Consumer;

import model.LiveStreamParams;

import org.greenrobot.eventbus.EventBus;

public final class ActionConsumer implements Consumer {
    /**
     * Shared instances for the two branches; any type other than 0 takes the second branch.
     */
    public static final ActionConsumer postHandlerInstance = new ActionConsumer(0);
    public static final ActionConsumer announcementEditInstance = new ActionConsumer(1);
    public final int type;

    public ActionConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object item) {
        switch (type) {
            case 0:
                // The cast throws ClassCastException for a non-Long item, although the value
                // itself is not used afterwards.
                Long it = (Long) item;
                EvmeroManager manager = EvmeroManager.Holder.INSTANCE;
                manager.handler.post(new WifiScanTask(manager, 1));
                return;
            default:
                EventBus.getDefault().post(new LiveAnnouncementEditEvent());
                if (AppInfo.getApplication() != null) {
                    Application application = AppInfo.getApplication();
                    LiveStreamParams params = new LiveStreamParams((LiveStreamParams.Builder) null);
                    params.clickPositionSource = 0;
                    LiveStreamActivity.launch(application, params);
                }
                return;
        }
    }
}
