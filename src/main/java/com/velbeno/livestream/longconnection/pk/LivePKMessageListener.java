/*
 * Callbacks for each stage of a PK, each handed the server message for that stage: matching,
 * start, score changes, end, then the punishment and its end.
 */
package com.velbeno.livestream.longconnection.pk;

import kt.livestream.proto.livestream.nano.LiveStreamProto;

/** PK (anchor versus anchor) messages from the live long connection. */
public interface LivePKMessageListener {
    void onPKMatching(LiveStreamProto.SCPKMatch match);

    void onPKStart(LiveStreamProto.SCPKStart start);

    void onPKScore(LiveStreamProto.SCPKScore score);

    void onPKEnd(LiveStreamProto.SCPKEnd end);

    void onPKPunish(LiveStreamProto.SCPKPunish punish);

    void onPKPunishEnd(LiveStreamProto.SCPKPunishEnd punishEnd);
}
