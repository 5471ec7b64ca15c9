/*
 * Event object with no fields; receivers can react only to its type.
 */
package com.kwai.oversea.live.event;

public class LiveAnnouncementEditEvent {

    public LiveAnnouncementEditEvent() {

    }
}
