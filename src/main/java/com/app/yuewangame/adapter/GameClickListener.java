/*
 * Starts sending a matched game into the chat. On click it calls CommonUtils.showDialogOrRun with
 * a null message and a GameSelectConfirmListener, whose onConfirm copies this game and sends it.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.MatchGameB;
import com.app.utils.CommonUtils;

class GameClickListener implements View.OnClickListener {
    final MatchGameB.GamesBean game;
    final MessageAdapter owner;

    GameClickListener(MessageAdapter owner, MatchGameB.GamesBean game) {
        this.owner = owner;
        this.game = game;
    }

    @Override
    public void onClick(final View v) {
        CommonUtils.showDialogOrRun(owner.activity, null, new GameSelectConfirmListener(this));
    }
}
