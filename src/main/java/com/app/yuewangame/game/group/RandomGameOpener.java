/*
 * Confirm callback that sends GameHallFragment to RandomSmallGameActivity with no form, unlike
 * MatchGameOpener, which passes a UserForm.
 */
package com.app.yuewangame.game.group;

import com.app.dialog.DialogHelper;
import com.app.yuewangame.game.RandomSmallGameActivity;

/**
 * 开启随机玩法
 */
class RandomGameOpener implements DialogHelper.ConfirmCallback{
    final GameHallFragment host;


    RandomGameOpener(GameHallFragment host){
        this.host = host;
    }

    @Override
    public void onConfirm() {
        host.navigateTo(RandomSmallGameActivity.class);//随机小游戏
    }
}
