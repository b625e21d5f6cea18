/*
 * Plays a one-shot particle burst once the controller's image presenter delivers a bitmap. The
 * particles carry that bitmap and are emitted from the target view.
 */
package com.app.chatRoom.views.seat;

import android.graphics.Bitmap;
import android.view.View;

import com.app.controller.DataCallback;
import com.app.leonids.ParticleSystem;
import com.app.leonids.modifier.AlphaModifier;
import com.app.leonids.modifier.ScaleModifier;

class BurstBitmapCallback extends DataCallback {
    final SeatSelectController owner;
    final View target;
    final int position;

    BurstBitmapCallback(SeatSelectController controller, View view, int index) {
        owner = controller;
        target = view;
        position = index;
    }

    @Override
    public void dataCallback(Object obj) {
        playBurst((Bitmap) obj);
    }

    public void playBurst(Bitmap bitmap) {
        // A null bitmap means no effect is played.
        if (bitmap != null) {
            ParticleSystem particleSystem = new ParticleSystem(owner.activity, 100, bitmap, 3000L);
            // Vertical speeds of -0.3 to -0.4 send particles upward with a small sideways drift.
            // Each particle fades from alpha 255 to 0 between 1000 and 3000 ms and grows from half
            // to double size over its first second.
            particleSystem.setSpeedByComponentsRange(-0.125F, 0.125F, -0.29999998F, -0.39999998F).setAcceleration(1e-05F, 30).setInitialRotationRange(0, 360)
                    .addModifier(new AlphaModifier(255, 0, 1000L, 3000L)).addModifier(new ScaleModifier(0.5F, 2.0F, 0L, 1000L)).oneShot(target, position);
        }
    }
}
