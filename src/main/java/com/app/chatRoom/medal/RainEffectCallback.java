/*
 * Receives the bitmap loaded by GiftEffectLauncher.playRainEffect and emits a single set of
 * particles from the target view. The particles drift upward, grow and fade out. A null bitmap,
 * such as from a failed load, produces no effect.
 */
package com.app.chatRoom.medal;

import android.graphics.Bitmap;
import android.view.View;

import com.app.controller.DataCallback;
import com.app.leonids.ParticleSystem;
import com.app.leonids.modifier.AlphaModifier;
import com.app.leonids.modifier.ScaleModifier;

class RainEffectCallback extends DataCallback {
    final GiftEffectLauncher helper;
    final View target;
    final int position;

    RainEffectCallback(GiftEffectLauncher giftEffectHelper, View view, int position) {
        super();
        helper = giftEffectHelper;
        target = view;
        this.position = position;
    }

    @Override
    public void dataCallback(Object obj) {
        // The loader must deliver a Bitmap; any other type throws ClassCastException.
        Bitmap img = (Bitmap) obj;
        showRain(img);
    }

    public void showRain(Bitmap img) {
        if (img == null) {
            return;
        }
        // Up to 100 particles, each living 3000 ms. They spread sideways at -0.125 to 0.125 and
        // move at -0.3 to -0.4 vertically, which is upward because screen y grows downward, under
        // a tiny acceleration at 30 degrees. They start at a random angle, scale from 0.5x to 2x
        // over the first 1000 ms, and fade from alpha 255 to 0 between 1000 and 3000 ms.
        new ParticleSystem(helper.activity, 100, img, 3000).setSpeedByComponentsRange(-0.125F, 0.125F, -0.29999998F,
                -0.39999998F).setAcceleration(0.00001F, 30).setInitialRotationRange(0, 360).addModifier(new AlphaModifier(255, 0, 1000, 3000))
                .addModifier(new ScaleModifier(0.5F, 2.0F, 0, 1000)).oneShot(target, position);
    }
}
