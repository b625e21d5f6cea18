/*
 * Handles the server reply to rejecting a game. After the view's loading ends, a result that
 * passes checkCallbackData with no error is stored in the presenter's game field. It is then shown
 * through showGameState with the invite string, held here as targetId, and the holder. An error
 * shows its reason as a toast.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GameP;
import com.app.yuewangame.adapter.MessageAdapter.GameHolder;

class GameRejectCallback extends DataCallback {
    ChatPresenter presenter;
    String targetId;
    GameHolder callback;

    GameRejectCallback(ChatPresenter presenter, String targetId, GameHolder callback) {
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
                presenter.view.showGameState(targetId, game, callback);
            } else {
                presenter.view.showToast(game.getError_reason());
            }
        }
    }
}
