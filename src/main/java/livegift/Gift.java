package livegift;

import com.google.gson.annotations.SerializedName;
import com.velbeno.gifshow.model.CDNUrl;

import java.io.Serializable;
import java.util.List;

/**
 * A live gift from the server: its id, icon urls and the urls of its animation archive.
 */
public class Gift implements Serializable {
    @SerializedName("id")
    public int mId;

    @SerializedName("imageUrl")
    public CDNUrl[] mImageUrl;

    @SerializedName("animationPicUrl")
    public List<CDNUrl> mAnimationPicUrl;

    /** Which animation url the download uses now; moves on after a failure. */
    public transient int index;
}
