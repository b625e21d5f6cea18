/*
 * Confirm callback that starts MatchGameActivity from GameHallFragment and passes a UserForm that
 * sets a channel name and isNeedChat.
 */
package com.app.yuewangame.game.group;

import com.app.dialog.DialogHelper;
import com.app.form.UserForm;
import com.app.yuewangame.game.MatchGameActivity;

/**
 * 开启匹配
 */
class MatchGameOpener implements DialogHelper.ConfirmCallback{
    final GameHallFragment host;

    MatchGameOpener(GameHallFragment host){
        this.host = host;
    }


    @Override
    public void onConfirm() {
        // A new form is built on each confirm, so no values carry over between matches.
        UserForm form = new UserForm();
        form.channel_name = "随机pk";
        form.isNeedChat = true;
        host.navigateTo(MatchGameActivity.class, form); //开启匹配游戏
    }
}
