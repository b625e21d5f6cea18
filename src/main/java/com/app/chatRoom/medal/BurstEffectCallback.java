/*
 * Receives the bitmap loaded by GiftEffectLauncher.playBurstEffect and fires a single burst of
 * particles drawn with that bitmap from the target view. A null bitmap, such as from a failed
 * load, produces no effect.
 */
package com.app.chatRoom.medal;

import android.graphics.Bitmap;
import android.view.View;

import com.app.controller.DataCallback;
import com.app.leonids.ParticleSystem;

class BurstEffectCallback extends DataCallback {
    final GiftEffectLauncher helper;
    final View target;
    final int position;

    BurstEffectCallback(GiftEffectLauncher giftEffectHelper, View view, int position) {
        super();
        helper = giftEffectHelper;
        target = view;
        this.position = position;
    }

    @Override
    public void dataCallback(Object obj) {
        // The loader must deliver a Bitmap; any other type throws ClassCastException here.
        Bitmap img = (Bitmap) obj;
        showBurst(img);
    }

    public void showBurst(Bitmap img) {
        if (img == null) {
            return;
        }
        // Up to 100 particles, each living 2000 ms, fly at 0.1 to 0.3 speed and spin at 90 to 180
        // degrees per second from a random starting angle; position is passed through as oneShot's
        // second argument.
        new ParticleSystem(helper.activity, 100, img, 2000).setSpeedRange(0.1F, 0.3F).setRotationSpeedRange(90.0F, 180.0F)
                .setInitialRotationRange(0, 360).oneShot(target, position);
    }
}
