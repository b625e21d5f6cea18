/*
 * Plays a one-shot particle effect from the target view once the controller's image presenter
 * delivers a bitmap, with the particles drifting downward.
 */
package com.app.chatRoom.views.seat;

import android.graphics.Bitmap;
import android.view.View;

import com.app.controller.DataCallback;
import com.app.leonids.ParticleSystem;
import com.app.leonids.modifier.AlphaModifier;
import com.app.leonids.modifier.ScaleModifier;

class FadeBitmapCallback extends DataCallback {
    final SeatSelectController owner;
    final View target;
    final int position;

    FadeBitmapCallback(SeatSelectController controller, View view, int index) {
        owner = controller;
        target = view;
        position = index;
    }

    @Override
    public void dataCallback(Object obj) {
        playFade((Bitmap) obj);
    }

    public void playFade(Bitmap bitmap) {
        // A null bitmap means no effect is played.
        if (bitmap != null) {
            ParticleSystem particleSystem = new ParticleSystem(owner.activity, 100, bitmap, 2000L);
            // Positive vertical speeds of 0.15 to 0.3 move particles down, the reverse of the
            // burst effect. The lifetime is 2000 ms, alpha starts falling at 1000 ms, and
            // particles scale from 0.5 to 2 during the first second.
            particleSystem.setSpeedByComponentsRange(-0.125F, 0.125F, 0.14999999F, 0.29999998F).setAcceleration(1e-05F, 30).setInitialRotationRange(0, 360)
                    .addModifier(new AlphaModifier(255, 0, 1000L, 3000L)).addModifier(new ScaleModifier(0.5F, 2.0F, 0L, 1000L)).oneShot(target, position);
        }
    }
}
