/*
 * Receives the bitmap loaded by GiftEffectLauncher.playSparkleEffect and emits a single set of
 * particles from the target view. The particles fall, grow and fade out. A null bitmap, such as
 * from a failed load, produces no effect.
 */
package com.app.chatRoom.medal;

import android.graphics.Bitmap;
import android.view.View;

import com.app.controller.DataCallback;
import com.app.leonids.ParticleSystem;
import com.app.leonids.modifier.AlphaModifier;
import com.app.leonids.modifier.ScaleModifier;

class SparkleEffectCallback extends DataCallback {
    final GiftEffectLauncher helper;
    final View target;
    final int position;

    SparkleEffectCallback(GiftEffectLauncher giftEffectHelper, View view, int position) {
        super();
        helper = giftEffectHelper;
        target = view;
        this.position = position;
    }

    @Override
    public void dataCallback(Object obj) {
        // The loader must deliver a Bitmap; any other type throws ClassCastException.
        Bitmap img = (Bitmap) obj;
        showSparkle(img);
    }

    public void showSparkle(Bitmap img) {
        if (img == null) {
            return;
        }
        // Same shape as RainEffectCallback except for two values. The vertical speed is 0.15 to
        // 0.3, which is downward on screen, and each particle lives 2000 ms instead of 3000. The
        // sideways spread, random starting angle, scaling from 0.5x to 2x over the first 1000 ms
        // and alpha modifier from 255 to 0 between 1000 and 3000 ms are the same.
        new ParticleSystem(helper.activity, 100, img, 2000).setSpeedByComponentsRange(-0.125F, 0.125F, 0.14999999F,
                0.29999998F).setAcceleration(0.00001F, 30).setInitialRotationRange(0, 360).addModifier(new AlphaModifier(255, 0, 1000, 3000))
                .addModifier(new ScaleModifier(0.5F, 2.0F, 0, 1000)).oneShot(target, position);
    }
}
