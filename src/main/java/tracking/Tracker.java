package tracking;

import com.kwai.kanas.page.PageRecord;

/** Page enter/leave tracking of the analytics log. */
public final class Tracker {
    private Tracker() {
    }

    /** Told each time a page is shown (action 1) or left (action 2). */
    public interface Listener {
        void reportPageShow(PageRecord pageRecord, int type, int action, Integer actionType, Integer status,
                Long timeCost, boolean firstLoad, boolean subPage);
    }
}
