/*
 * Read-only view of one live room: stream identity, owner details, replay and mute flags, tags,
 * race and a numeric live type.
 */
package app.live;

import com.velbeno.gifshow.entity.Race;

import java.util.List;

public interface LiveRoomInfo {
    boolean isReplay();

    String getLiveStreamId();

    boolean isAnchor();

    String getCoverUrl();

    String getTitle();

    String getNickname();

    String getUserId();

    boolean isMuted();

    List<String> getTags();

    Race getRace();

    int getLiveType();

}
