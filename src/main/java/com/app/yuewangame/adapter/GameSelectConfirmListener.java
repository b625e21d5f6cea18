/*
 * Confirmation step for GameClickListener. It copies the small icon, name, id and icon URL of the
 * parent's game into a new GamesB. If CommonUtils.isNull does not reject that object, it passes it
 * to the owner's call controller to send from the activity.
 */
package com.app.yuewangame.adapter;

import com.app.dialog.DialogHelper;
import com.app.model.protocol.bean.GamesB;
import com.app.utils.CommonUtils;

class GameSelectConfirmListener implements DialogHelper.ConfirmCallback {
    final GameClickListener parent;

    GameSelectConfirmListener(GameClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        GamesB gamesB = new GamesB();
        gamesB.setIcon_small_url(parent.game.getIcon_small_url());
        gamesB.setName(parent.game.getName());
        gamesB.setId(parent.game.getId());
        gamesB.setIcon_url(parent.game.getIcon_url());
        if (!CommonUtils.isNull(gamesB))
            parent.owner.callController.sendGame(parent.owner.activity, gamesB);
    }
}
