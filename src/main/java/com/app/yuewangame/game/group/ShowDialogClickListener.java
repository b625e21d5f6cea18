/*
 * Opens PlayFragment's barrage-sending dialog when the send button is tapped.
 */
package com.app.yuewangame.game.group;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
        final PlayFragment fragment;

        ShowDialogClickListener(PlayFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.showBarrageDialog();
        }
    }
