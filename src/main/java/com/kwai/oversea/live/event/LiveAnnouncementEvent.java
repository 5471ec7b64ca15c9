/*
 * Event carrying one AnnouncementConfig, set by the constructor and held in a public mutable
 * field.
 */
package com.kwai.oversea.live.event;

import livedata.AnnouncementConfig;

/**
 * Description: 直播间公告
 */
public class LiveAnnouncementEvent {

    public AnnouncementConfig mAnnouncementConfig;

    public LiveAnnouncementEvent(AnnouncementConfig config) {
        this.mAnnouncementConfig = config;
    }
}
