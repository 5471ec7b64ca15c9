package config;

/** A tips overlay: the layout to show and how it is shown. */
public class TipsConfig {
    public final int layoutId;
    public final int type;

    public TipsConfig(int layoutId, int type) {
        this.layoutId = layoutId;
        this.type = type;
    }
}
