/*
 * Sends a game chosen by type once confirmed. An id of -1 only shows an error toast through the
 * chat presenter. Any other id is sent in a new GamesB through the call controller, with name and
 * small icon copied only when non-empty.
 */
package com.app.yuewangame.adapter;

import android.text.TextUtils;

import com.app.dialog.DialogHelper;
import com.app.model.protocol.bean.GamesB;

class GameTypeConfirmListener implements DialogHelper.ConfirmCallback {
    final GameTypeClickListener parent;

    GameTypeConfirmListener(GameTypeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        GamesB paramsGames = new GamesB();
        // Example: id 5 with an empty name and icon "a.png" sends a GamesB holding id 5 and that
        // small icon, with no name set.
        if (parent.gameId != -1) {
            paramsGames.setId(parent.gameId);
            if (!TextUtils.isEmpty(parent.gameName)) {
                paramsGames.setName(parent.gameName);
            }
            if (!TextUtils.isEmpty(parent.gameIcon)) {
                paramsGames.setIcon_small_url(parent.gameIcon);
            }
            parent.owner.callController.sendGame(parent.owner.activity, paramsGames);
        } else
            parent.owner.chatPresenter.showToast("游戏类型错误");
    }
}
