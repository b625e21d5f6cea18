/*
 * Confirm action for a game card in chat: it stores status "3" for the game in the local
 * GameStatusDao store, inserting a row or updating the existing one. It then removes the game from
 * the adapter, stops the holder's timer and redraws the list. If the game carries a URL, that URL
 * is opened in a web view through the presenter's event handler.
 */
package com.app.yuewangame;

import android.text.TextUtils;

import com.app.dialog.DialogHelper.ConfirmCallback;
import com.app.model.dao.GameStatusDao;
import com.app.model.protocol.GameP;
import com.app.model.protocol.bean.GameStatusB;
import com.app.yuewangame.adapter.MessageAdapter;

class GameConfirmCallback implements ConfirmCallback {
    final ChatActivity activity;
    final String gameId;
    final MessageAdapter.GameHolder holder;
    final GameP game;

    GameConfirmCallback(ChatActivity activity, String gameId, MessageAdapter.GameHolder holder, GameP game) {
        this.activity = activity;
        this.gameId = gameId;
        this.holder = holder;
        this.game = game;
    }

    @Override
    public void onConfirm() {
        GameStatusB info = new GameStatusB();
        info.setGame_id(gameId);
        // The lookup is by game id only; a null result means no local row exists yet, so the
        // prepared bean itself is inserted with the new status.
        GameStatusB result = GameStatusDao.getInstance().query(info);

        if (GameStatusDao.getInstance().query(info) == null) {
            info.setGame_status("3");
            GameStatusDao.getInstance().insert(info);
        } else {
            result.setGame_status("3");
            GameStatusDao.getInstance().updata(result);
        }
        // Adapter cleanup follows the status write, and notifyDataSetChanged redraws the list
        // without the game.
        activity.chatAdapter.removeSentGame(gameId);
        activity.chatAdapter.cancelGameTimer(holder);
        activity.chatAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(game.getUrl())) {
            activity.chatPresenter.getAppController().getEventHandler().openWebView(game.getUrl(), true);
        }
    }
}
