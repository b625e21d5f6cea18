/*
 * Receives the storage permission result for LocalMusicFragment. Each grant starts a new
 * LocalMusicLoadTask, and a denial does nothing, so the list keeps its earlier contents.
 */
package com.app.chatRoom.music;

import android.annotation.SuppressLint;

import com.app.utils.PermissionRequest;

class LocalMusicPermissionCallback implements PermissionRequest.Callback {
    final LocalMusicFragment fragment;

    LocalMusicPermissionCallback(LocalMusicFragment localmusicfragment) {
        fragment = localmusicfragment;
    }

    @SuppressLint({"StaticFieldLeak"})
    @Override
    public void onPermissionGranted() {
        (new LocalMusicLoadTask(this)).execute(new Void[0]);
    }

    @Override
    public void onPermissionDenied() {
    }

}
