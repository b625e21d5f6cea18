/*
 * Carries a game id, name and icon fixed when the listener is created. On click it calls
 * showDialogOrRun with a null message and a GameTypeConfirmListener, which builds and sends the
 * game from these values.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.utils.CommonUtils;

class GameTypeClickListener implements View.OnClickListener {
    final int gameId;
    final String gameName;
    final MessageAdapter owner;
    final String gameIcon;

    GameTypeClickListener(MessageAdapter owner, int gameId, String gameName, String gameIcon) {
        this.owner = owner;
        this.gameId = gameId;
        this.gameName = gameName;
        this.gameIcon = gameIcon;
    }

    @Override
    public void onClick(final View v) {
        CommonUtils.showDialogOrRun(owner.activity, null, new GameTypeConfirmListener(this));
    }
}
