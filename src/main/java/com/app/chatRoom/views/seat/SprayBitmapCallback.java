/*
 * Plays a one-shot particle spray from the target view once the controller's image presenter
 * delivers a bitmap.
 */
package com.app.chatRoom.views.seat;

import android.graphics.Bitmap;
import android.view.View;

import com.app.controller.DataCallback;
import com.app.leonids.ParticleSystem;

class SprayBitmapCallback extends DataCallback {
    final SeatSelectController owner;
    final View target;
    final int position;

    SprayBitmapCallback(SeatSelectController controller, View view, int index) {
        owner = controller;
        target = view;
        position = index;
    }

    @Override
    public void dataCallback(Object obj) {
        playSpray((Bitmap) obj);
    }

    public void playSpray(Bitmap bitmap) {
        if (bitmap != null) {
            ParticleSystem particleSystem = new ParticleSystem(owner.activity, 100, bitmap, 2000L);
            // Particles go out at speeds of 0.1 to 0.3 and spin at 90 to 180 degrees per second.
            // 0x168 is 360, so the starting rotation can be anywhere in a full turn. The stored
            // index goes to oneShot along with the view.
            particleSystem.setSpeedRange(0.1F, 0.3F).setRotationSpeedRange(90F, 180F).setInitialRotationRange(0, 0x168).oneShot(target, position);
        }
    }
}
