// Stand-in for the editor SDK's RenderPosDetail: where playback stands in the project.
package com.kwai.video.editorsdk2;

public class RenderPosDetail {
    private final double playbackPositionSec;

    public RenderPosDetail(double playbackPositionSec) {
        this.playbackPositionSec = playbackPositionSec;
    }

    public double getPlaybackPositionSec() {
        return playbackPositionSec;
    }
}
