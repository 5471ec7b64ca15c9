/*
 * Handles a finished announcement save. It copies the switch state and text captured at
 * construction into the owning presenter's AnnouncementConfig, then shows the saved toast. The
 * response passed to accept is cast but not read.
 */
package app.live.home;

import com.kwai.kibt.livepartner.game.R;

import com.kuaishou.android.toast.Toasts;

import response.ResponseHolder;
import app.util2.AppUtils;
import io.reactivex.functions.Consumer;
import livedata.AnnouncementConfig;

public final class AnnouncementSaveCallback implements Consumer {
    public final LiveAnnouncementPresenter owner;
    public final boolean switchStatus;
    public final String content;

    @Override
    public final void accept(Object value) {
        LiveAnnouncementPresenter owner = this.owner;
        boolean switchStatus = this.switchStatus;
        String content = this.content;
        ResponseHolder response = (ResponseHolder) value;
        // The owner's announcementConfig must be non-null here. It is changed in place rather than
        // replaced, so anything holding this object sees the new state.
        AnnouncementConfig config = owner.announcementConfig;
        config.mSwitchStatus = switchStatus;
        config.mContent = content;
        Toasts.text(AppUtils.getFormattedString(R.string.text_saved));
    }

    public AnnouncementSaveCallback(LiveAnnouncementPresenter liveAnnouncementPresenter, boolean switchStatus, String content) {
        owner = liveAnnouncementPresenter;
        this.switchStatus = switchStatus;
        this.content = content;
    }
}
