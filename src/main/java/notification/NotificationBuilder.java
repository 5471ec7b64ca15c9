package notification;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Collects a notification's icon, texts, category and flags, then builds it on the given channel.
 */
public class NotificationBuilder {
    public final Context context;
    public final String channelId;
    /** Carries the small icon (notification.icon) until build. */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public String category;
    private int flags;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Sets or clears one of the Notification.FLAG_* bits, e.g. 2 (FLAG_ONGOING_EVENT). */
    public void setFlag(int mask, boolean value) {
        if (value) {
            flags |= mask;
        } else {
            flags &= ~mask;
        }
    }

    public Notification build() {
        NotificationCompat.Builder builder = channelId == null
                ? new NotificationCompat.Builder(context)
                : new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setCategory(category)
                .setOngoing((flags & Notification.FLAG_ONGOING_EVENT) != 0);
        Notification built = builder.build();
        built.flags |= flags;
        return built;
    }
}
