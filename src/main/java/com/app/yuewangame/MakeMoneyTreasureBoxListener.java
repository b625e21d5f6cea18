/*
 * Treasure box callback for MakeMoneyActivity that reloads the gold task through the presenter on
 * any selection, whatever view and status are passed in.
 */
package com.app.yuewangame;

import android.widget.TextView;

import com.app.yuewangame.views.DialogTreasureBox;

class MakeMoneyTreasureBoxListener implements DialogTreasureBox.OnBoxSelectListener {
    final MakeMoneyActivity activity;

    MakeMoneyTreasureBoxListener(MakeMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBoxSelected(TextView v, int status) {
        activity.presenter.loadGoldTask();
    }
}
