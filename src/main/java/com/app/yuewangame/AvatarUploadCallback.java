/*
 * Receives the result of an avatar upload. The path it is given goes into the edited profile and
 * the avatar view, and the profile is marked as changed.
 */
package com.app.yuewangame;

import android.net.Uri;

import com.app.controller.DataCallback;

/**
 * Callback for avatar upload
 */
class AvatarUploadCallback extends DataCallback {
    final EditProfileActivity activity;

    AvatarUploadCallback(EditProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object obj) {
        // The object passed in must be a String or null, because it is cast before use.
        applyAvatar((String) obj);
    }

    public void applyAvatar(String path) {
        // A null path leaves the profile, the image and hasChanges all unchanged.
        if (path != null) {
            activity.editedDetail.setAvatar_file(path);
            activity.avatarView.setImageURI(Uri.parse(path));
            activity.hasChanges = true;
        }
    }
}
