package model;

import livedata.AnnouncementConfig;

/**
 * The announcement board line of the live comment feed.
 */
public class AnnouncementMessage extends NoticeBase {
    public AnnouncementConfig mAnnouncementConfig;
}
