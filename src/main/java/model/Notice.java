package model;

/**
 * A moderation or system notice. mDisplayType: 1 shown for mDisplayDuration ms, 2 a dialog (or an
 * overlay alert in the background), 3 a toast; 4 and 5 are not shown in the feed.
 */
public class Notice extends NoticeBase {
    public int mDisplayType;
    public long mDisplayDuration;
}
