/*
 * Compares two watcher lists for DiffUtil and treats two watchers as having the same contents when
 * their user ids are equal.
 */
package app.live.home;

import java.util.List;

import app.diff.ListDiffCallback;
import livedata.LiveTopWatcher;

public class WatchingUserDiffCallback extends ListDiffCallback<LiveTopWatcher> {
    public WatchingUserDiffCallback(LiveStreamImagesPresenter.ImageAdapter imageAdapter, List<LiveTopWatcher> oldUsers, List<LiveTopWatcher> newUsers) {
        super(oldUsers, newUsers);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        LiveTopWatcher oldWatcher = (LiveTopWatcher) this.oldList.get(oldPosition);
        LiveTopWatcher newWatcher = (LiveTopWatcher) this.newList.get(newPosition);
        // A null entry matches only another null entry.
        if (oldWatcher == null || newWatcher == null) {
            return oldWatcher == newWatcher;
        }
        // Only mUserId is compared, so a watcher whose avatar url changed still counts as
        // unchanged.
        return oldWatcher.mUserId.equals(newWatcher.mUserId);
    }
}
