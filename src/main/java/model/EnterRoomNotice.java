package model;

/**
 * A viewer entered the room. The descriptions are format strings taking the viewer's name; the
 * anchor's own entry uses mEnterDescForAnchor.
 */
public class EnterRoomNotice extends NoticeBase {
    public String mEnterRoomDesc;
    public String mEnterDescForAnchor;

    public EnterRoomNotice() {
        mIsCollapseMsg = true;
    }
}
