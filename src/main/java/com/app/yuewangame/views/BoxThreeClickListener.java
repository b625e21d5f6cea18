/*
 * Handles a tap on the third box: it passes promptTextTwo and box number 3 to the caller's
 * OnBoxSelectListener, then shows box 3 in its pressed image and disables the other two boxes.
 */
package com.app.yuewangame.views;

import android.view.View;

import com.kakazhibo.main.R;

class BoxThreeClickListener implements View.OnClickListener {
    final DialogTreasureBox.Builder builder;
    final DialogTreasureBox.OnBoxSelectListener listener;

    BoxThreeClickListener(DialogTreasureBox.Builder builder, DialogTreasureBox.OnBoxSelectListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onBoxSelected(builder.dialog.promptTextTwo,3);
        builder.dialog.box3.setBackgroundResource(R.drawable.img_dialog_box_press);
        // showGiftAnimation reads this 3 to load anim_scale_right_bttom.
        builder.dialog.selectedBox = 3;
        builder.dialog.box1.setEnabled(false);
        builder.dialog.box2.setEnabled(false);
    }
}
