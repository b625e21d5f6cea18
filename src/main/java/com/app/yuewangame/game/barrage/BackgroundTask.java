/*
 * Runnable that fills the avatarBitmap and scaledAvatar caches of DanmuControl. Each field is
 * built only while it is still null, so running the task again does not repeat work.
 */
package com.app.yuewangame.game.barrage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.app.hx.R;

/**
 * Decodes and scales the default avatar off the main thread, so the first barrage does not wait for it.
 */
class BackgroundTask implements Runnable {
    final DanmuControl owner;

    BackgroundTask(DanmuControl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // An OutOfMemoryError while decoding or scaling is swallowed, and the field being built
        // stays null.
        try {
            if (owner.avatarBitmap == null)
                owner.avatarBitmap = BitmapFactory.decodeResource(owner.context.getResources(),
                        R.drawable.avatar_default_round);
            // The scaling uses owner.avatarWidth and avatarHeight, which must be positive;
            // otherwise createScaledBitmap throws IllegalArgumentException.
            if (owner.scaledAvatar == null)
                owner.scaledAvatar = Bitmap.createScaledBitmap(owner.avatarBitmap, owner.avatarWidth, owner.avatarHeight, true);
        } catch (OutOfMemoryError error) {
        }
    }
}
