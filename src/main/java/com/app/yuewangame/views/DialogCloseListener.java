/*
 * Dismisses the treasure-box dialog on click; setOpenPrompt attaches it to the open panel, so a
 * tap there closes the dialog.
 */
package com.app.yuewangame.views;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final DialogTreasureBox.Builder builder;

    DialogCloseListener(DialogTreasureBox.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dialog.dismiss();
    }
}
