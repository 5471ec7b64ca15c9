/*
 * Holds one karaoke scoring result: live and song identifiers, song type, start and stop
 * timestamps, and the scores kept as a single string, all set by the constructor.
 */
package com.kwai.video.arya;

public class KaraokeScore {
    public String liveID;
    public String songID;
    public String songType;
    public long startTs;
    public long stopTs;
    public String scores;
    public KaraokeScore(String liveID,  String songID, String songType, long startTs,  long stopTs, String scores) {
        this.liveID = liveID;
        this.songID = songID;
        this.songType = songType;
        this.startTs = startTs;
        this.stopTs = stopTs;
        this.scores = scores;
    }
}
