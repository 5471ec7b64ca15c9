/*
 * Carries a notice and its rendering options to MessageFormatter; by default name and comment
 * render together with a leading margin, and colorInfo outranks nickColorInfo for nickname colors.
 */
package chat;

import model.MedalResources;
import model.NoticeBase;

import android.content.res.Resources;

public class MessageRenderParams {

    public boolean showPrefix;
    public boolean showLeadingMargin = true;
    public int indent;

    public NoticeBase message;

    public CommentDisplayMode displayMode = CommentDisplayMode.NAME_COMMENT;
    public MedalResources.CommentInfo colorInfo;
    public MedalResources.VipMedalInfo nickColorInfo;

    public Resources resources;

    public boolean highlighted;

}
