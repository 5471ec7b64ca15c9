package com.velbeno.gifshow.live.presenter.comment.utils;

import app.model2.UserProfile;

import androidx.annotation.NonNull;

public interface AtUserHandler$OnSpecTextClickListener {
    /**
     * Called with the mentioned user, which the annotation marks as never null.
     */
    void onAtClick(@NonNull UserProfile atUser);
}
