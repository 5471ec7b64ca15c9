/*
 * Handles user drags on the video seek bar for a PreviewController. Touch start pauses playback
 * and sets seeking, each user change seeks the player, and touch end restores playback or the
 * status view, logs a click event and clears seeking.
 */
package app.preview;

import android.view.View;
import android.widget.SeekBar;

import com.kuaishou.protobuf.log.event.nano.ClientEvent;

import album.stats.PhotoEventLogger;
import app.ui.activity.AppContextHolder;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PreviewController owner;
    public int changeCount;
    public boolean wasPlaying;

    public ProgressSeekListener(PreviewController owner) {
        this.owner = owner;
        changeCount = 0;
        wasPlaying = false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only changes made between touch start and touch end seek; each one is counted to
            // tell a tap from a drag.
            if (owner.seeking && owner.playerView != null) {
                ++changeCount;
                // Uses the same 0 to 10000 scale as the frame listener: progress 2500 on a 20.0
                // video seeks to 5.0.
                double videoProgress = owner.playerView.getVideoLength() * progress / 10000.0;
                owner.playerView.seek(videoProgress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (owner.playerView == null) {
            return;
        }
        if (owner.playerView.isPlaying()) {
            owner.playerView.pause();
            // Remembered so that touch end resumes playback only if it was playing before.
            wasPlaying = true;
        } else {
            owner.playerView.getCoverView().setVisibility(View.GONE);
            owner.playerView.getPlayerStatusView().setVisibility(View.GONE);
            wasPlaying = false;
        }
        owner.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (owner.playerView == null) {
            return;
        }
        if (wasPlaying) {
            owner.playerView.play();
        } else {
            owner.playerView.getPlayerStatusView().setVisibility(View.VISIBLE);
        }
        // More than one change counts as a pull; a single change, or none, counts as a click.
        boolean pulled = changeCount > 1;
        ClientEvent.ClickEvent event = new ClientEvent.ClickEvent();
        event.urlPackage = new ClientEvent.UrlPackage();
        event.urlPackage.params = "task_id=" + PhotoEventLogger.taskId;
        event.urlPackage.page = 187;
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "PHOTO_PROGRESS_BAR";
        elementPackage.params = "{\"operate_type\":\"" + (pulled ? "pull" : "click") + "\"}";
        event.elementPackage = elementPackage;
        AppContextHolder.configuration.getLogger().logClick(event);
        // Reset for the next drag; clearing seeking lets rendered frames move the bar again.
        changeCount = 0;
        owner.seeking = false;
    }
}
