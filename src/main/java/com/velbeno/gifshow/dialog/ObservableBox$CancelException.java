package com.velbeno.gifshow.dialog;

/**
 * Ends a dialog-driven stream with an error once the user has cancelled the dialog.
 */
public class ObservableBox$CancelException extends RuntimeException {
    public ObservableBox$CancelException() {
        super("cancelled");
    }
}
