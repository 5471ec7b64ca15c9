/*
 * Sends the user from the permission dialog to this app's details page in the system settings,
 * falling back to the general settings screen.
 */
package permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings, where the user can grant the permission.
 */
public class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public OpenSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The "package" URI with this app's package name selects this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // Reached when starting the details screen throws, such as an
            // ActivityNotFoundException on a device without that screen.
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
