/*
 * Treasure box callback for HomeActivity that signs the user in through the presenter on any
 * selection, whatever view and status are passed in.
 */
package com.app.yuewangame;

import android.widget.TextView;

import com.app.yuewangame.views.DialogTreasureBox;

class HomeTreasureBoxListener implements DialogTreasureBox.OnBoxSelectListener {
    final HomeActivity activity;

    HomeTreasureBoxListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBoxSelected(TextView v, int status) {
        activity.homePresenter.signIn();
    }
}
