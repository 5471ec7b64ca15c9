package model;

import com.google.gson.annotations.SerializedName;

/**
 * One way of earning money in a live (a sell-cart component), keyed by its type.
 */
public class CartComponent {
    @SerializedName("key")
    public int mKey;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("iconUrl")
    public String mIconUrl;
}
