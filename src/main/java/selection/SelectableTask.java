package selection;

/**
 * A task with a position in the user's selection.
 */
public interface SelectableTask {
    int getSelectIndex();
}
