package event;

import livedata.AnnouncementConfig;

/** Shows an announcement in the live comment list. */
public class AnnouncementEvent {
    public AnnouncementConfig mAnnouncementConfig;
}
