package model;

/**
 * A gift sent by a viewer: the gift, how many in the combo, and for drawn gifts the drawing.
 */
public class GiftNotice extends NoticeBase {
    public int mGiftId;
    public int mCount;
    public boolean mIsDrawingGift;
    public Object mDrawingGift;
}
