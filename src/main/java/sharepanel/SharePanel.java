package sharepanel;

/**
 * The share panel of a live; its listener is the context of one share action.
 */
public final class SharePanel {
    public interface Listener {
    }

    private SharePanel() {
    }
}
