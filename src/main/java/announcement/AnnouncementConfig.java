package announcement;

import com.google.gson.annotations.SerializedName;

/** The live announcement (notice board) settings sent with the push config. */
public class AnnouncementConfig {
    @SerializedName("content")
    public String mContent;
    @SerializedName("switchStatus")
    public boolean mSwitchStatus;
    @SerializedName("contentMaxLength")
    public int mContentMaxLength = 100;
}
