/*
 * Handles the server reply to a game invite. After the view's loading ends, a result that passes
 * checkCallbackData with no error is stored in the presenter's game field. It is then shown
 * through showGameInvite with the invite string, held here as targetId, and the holder. An error
 * shows its reason as a toast.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GameP;
import com.app.yuewangame.adapter.MessageAdapter.GameHolder;

class GameInviteCallback extends DataCallback {
    ChatPresenter presenter;
    String targetId;
    GameHolder callback;

    GameInviteCallback(ChatPresenter presenter, String targetId, GameHolder callback) {
        this.presenter = presenter;
        this.targetId = targetId;
        this.callback = callback;
    }

    @Override
    public void dataCallback(Object object) {
        onGameResult((GameP) object);
    }

    public void onGameResult(GameP game) {
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(game, false)) {
            if (game.isErrorNone()) {
                presenter.game = game;
                presenter.view.showGameInvite(targetId, game, callback);
            } else {
                presenter.view.showToast(game.getError_reason());
            }
        }
    }
}
