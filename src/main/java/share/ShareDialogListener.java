package share;

/**
 * Listener a share screen hands to LiveShareHelper; the share callbacks report back through it.
 */
public interface ShareDialogListener {
}
