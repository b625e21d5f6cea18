/*
 * Confirm callback from the game details screen that opens MatchGameActivity with a new UserForm
 * carrying this game's game_id and diamond-game flag, with isNeedChat set to false.
 */
package com.app.yuewangame.game;

import com.app.dialog.DialogHelper;
import com.app.form.UserForm;

class MatchStartListener implements DialogHelper.ConfirmCallback {
    final GameDetailsActivity activity;
    
    MatchStartListener(final GameDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onConfirm() {
        final UserForm form = new UserForm();
        form.isNeedChat = false;
        form.game_id = this.activity.userForm.game_id;
        form.isDiamondGame = this.activity.userForm.isDiamondGame;
        this.activity.goTo(MatchGameActivity.class, form);
    }
}
