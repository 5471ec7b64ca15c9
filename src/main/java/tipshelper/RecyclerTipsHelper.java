package tipshelper;

import com.velbeno.gifshow.recycler.RecyclerFragment;

/**
 * The tips of a RecyclerFragment, shown over its list.
 */
public class RecyclerTipsHelper extends TipsHelper {
    public final RecyclerFragment<?> fragment;

    public RecyclerTipsHelper(RecyclerFragment<?> fragment) {
        this.fragment = fragment;
        this.targetView = fragment.recyclerView;
    }
}
