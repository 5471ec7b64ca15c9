/*
 * Launches the app and draws the first screen's decor view onto a bitmap-backed canvas so the
 * start-up monitor sees a drawn frame. It then polls the log for the start-up event and checks its
 * finish reason, its nine milestone fields and the cleared launch-failure count.
 */
package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import start.AppStart;
import startup.LaunchCounter;
import stubs.server.RestStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartupMonitorTest {

    /**
     * From the start, the start-up monitor records the application and first-screen milestones;
     * once the first screen is drawn it logs the start-up event and clears the launch from the
     * safe-mode count.
     */
    @Test
    public void startupMilestonesAreLoggedWhenTheFirstScreenIsDrawn() throws Exception {
        RestStandIn server = RestStandIn.start(0);
        try {
            AppStart.pointAt(server);
            Activity shown = AppStart.launch();
            View root = shown.getWindow().getDecorView();
            // The bitmap takes the decor view's current width and height; idling the main looper
            // next runs whatever the draw posted.
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            ShadowLooper.idleMainLooper();

            String logged = null;
            long until = System.currentTimeMillis() + 10_000;
            // Polls every 100 ms for up to 10 s; the prefix is stripped so the rest parses as
            // JSON, and the last matching message wins.
            while (logged == null && System.currentTimeMillis() < until) {
                Thread.sleep(100);
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PerfEvent")) {
                    if (item.msg.startsWith("startupEvent: ")) {
                        logged = item.msg.substring("startupEvent: ".length());
                    }
                }
            }
            assertNotNull("no startupEvent logged", logged);
            JsonObject event = JsonParser.parseString(logged).getAsJsonObject();
            assertEquals(logged, "OTHER_PAGE_CREATE_FINISH", event.get("finishReason").getAsString());
            for (String milestone : new String[]{"applicationPreAttachContextTime", "applicationPostAttachContextTime",
                    "applicationPreCreateTime", "applicationPostCreateTime", "firstActivityPreCreateTime",
                    "firstActivityPostCreateTime", "firstActivityPreResumeTime", "firstActivityPostResumeTime",
                    "firstActivityFullyDrawnTime"}) {
                assertTrue(milestone + " in " + logged, event.has(milestone));
            }
            // details must end with the shown activity's class name, which ties the event to the
            // screen that was drawn.
            assertTrue(logged, event.get("details").getAsString().endsWith(shown.getClass().getName()));
            // The default of -1 makes a missing key fail the check, so 0 proves the counter was
            // written back and is not just absent.
            assertEquals(0, LaunchCounter.getPreferences().getInt("launchFailedCount", -1));
        } finally {
            server.stop();
        }
    }
}
