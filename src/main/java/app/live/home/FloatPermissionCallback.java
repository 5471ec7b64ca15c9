/*
 * Holds the PermissionResultConsumer that opened the overlay-permission dialog, as that dialog's
 * listener.
 */
package app.live.home;

import dialog.FloatPermissionDialog;

public class FloatPermissionCallback implements FloatPermissionDialog.Listener {

    public final PermissionResultConsumer owner;

    public FloatPermissionCallback(PermissionResultConsumer owner) {
        this.owner = owner;
    }
}
