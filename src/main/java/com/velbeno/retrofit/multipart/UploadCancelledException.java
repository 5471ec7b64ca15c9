package com.velbeno.retrofit.multipart;

import java.io.IOException;

/** Thrown from a request body write when its progress listener cancelled the upload. */
public class UploadCancelledException extends IOException {
    public UploadCancelledException() {
        super("upload cancelled");
    }
}
