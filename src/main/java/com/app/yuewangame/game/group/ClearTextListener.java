/*
 * Click handler that empties the dialog's text field; SendDanmuDialog wires it to its close
 * button.
 */
package com.app.yuewangame.game.group;

import android.view.View;

class ClearTextListener implements View.OnClickListener{
    final SendDanmuDialog dialog;

    ClearTextListener(SendDanmuDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.input.setText("");
    }
}
