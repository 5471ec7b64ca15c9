package com.velbeno.retrofit.multipart;

/** Told the upload progress of a multipart part; returning true cancels the upload. */
public interface OnProgressListener {
    boolean onProgress(long uploaded, long total, Object tag);
}
