package model;

import com.velbeno.gifshow.entity.UserInfo;

import java.io.Serializable;

/**
 * One line of the live comment feed: who it is from, its text and its colour. Subclasses are the
 * kinds of line (comment, gift, enter-room, like, system notice, ...).
 */
public class NoticeBase implements Serializable {
    public String mId;
    public UserInfo mUser;
    public String mContent;
    /** Text colour as "#RRGGBB", or null for the default. */
    public String mColor;
    public long mTime;
    /** Enter-room lines are collapsed: shown one at a time in place of the previous one. */
    public boolean mIsCollapseMsg;

    public UserInfo getUser() {
        return mUser;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public boolean isCollapseMsg() {
        return mIsCollapseMsg;
    }

    public void setIsCollapseMsg(boolean collapseMsg) {
        this.mIsCollapseMsg = collapseMsg;
    }
}
