package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.kwai.oversea.live.activity.LiveFinishActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import api.ServiceFactory;
import app.live.LiveApi;
import app.util2.RxUtils;
import livedata.LiveStreamInfo;
import livedata.StopPushResponse;
import stubs.server.RestStandIn;

/** The end of a live as the app walks it: its LiveApi push calls, the finish screen, and links it opens. */
public final class FinishFlow {
    private FinishFlow() {
    }

    /**
     * Starts a live through the app's LiveApi (startPush as the prepare screen calls it), lets
     * watchers in, one like each from the first likers, waits ms, and stops it (stopPush as the
     * close path calls it); returns the server's stop answer.
     */
    public static StopPushResponse live(RestStandIn server, int watchers, int likers, long ms) throws Exception {
        LiveApi api = ServiceFactory.getService(LiveApi.class);
        LiveStreamInfo info = (LiveStreamInfo) RxUtils.applyMapper(
                api.startPush(null, "finish", false, 4, 2.0, "LIVE_PARTNER", 0, false)).blockingFirst();
        for (int i = 0; i < watchers; i++) {
            SignedIn.post(server.baseUrl() + "stand-in/" + (i < likers ? "like" : "watch")
                    + "?liveStreamId=" + info.liveStreamId + "&userId=" + (900 + i));
        }
        Thread.sleep(ms);
        return (StopPushResponse) RxUtils.applyMapper(api.stopPush(info.liveStreamId)).blockingFirst();
    }

    /** The finish screen, started as LiveStreamService.finishLive starts it once a live is closed. */
    public static Activity finishScreen(boolean tipDialog) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveFinishActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("need_show_tip_dialog", tipDialog);
        Activity finish = AppStart.start(intent);
        AppFlow.settle();
        return finish;
    }

    /** The next started intent (application-wide) that carries a link and names no activity. */
    public static Intent nextLink(Activity from) {
        Intent next;
        do {
            next = Shadows.shadowOf(from).getNextStartedActivity();
        } while (next != null && (next.getComponent() != null || next.getData() == null));
        return next;
    }

    /** Opens a link as Android does: starts the app's activity whose intent filter takes it. */
    public static Activity open(Intent link) {
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        return AppStart.start(new Intent(link).setClassName(app, info.activityInfo.name));
    }
}
