package app.tips;

/**
 * The empty-state tips of a list; tapping them tells the listener (for example to retry).
 */
public class EmptyTipsController {
    public interface Listener {
        void onTipsClicked();
    }

    public Listener listener;
}
