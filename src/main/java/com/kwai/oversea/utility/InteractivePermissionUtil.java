/*
 * Holds the shared permission-settings dialog and the callback interfaces for denial and cancel
 * clicks.
 */
package com.kwai.oversea.utility;

import android.app.AlertDialog;

public class InteractivePermissionUtil {

    public static AlertDialog dialog;
    
    public interface DenyBeforeNeverAskedListener {

        void onDenied();
    }

    public interface SettingDialogClickListener {

        void onCancelClicked();
    }
}
