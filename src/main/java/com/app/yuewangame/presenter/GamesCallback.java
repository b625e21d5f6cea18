/*
 * Collects game lists into ChatPresenter.games across calls and shows the collected list after
 * each success.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GamesP;

class GamesCallback extends DataCallback<GamesP> {
    final ChatPresenter presenter;

    GamesCallback(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void dataCallback(GamesP result) {
        handleResult(result);
    }

    public void handleResult(GamesP result) {

        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                // The first successful result becomes the stored list, and each later one appends
                // its games to it. A first page of 10 and a second of 10 leave 20 games, and the
                // view always gets the whole list.
                if (presenter.games == null){
                    presenter.games = result;
                }else {
                    presenter.games.getGames().addAll(result.getGames());
                }
                presenter.view.showGames(presenter.games);
            } else {
                // On error the stored list is left as it was.
                presenter.view.showToast(result.getError_reason());
            }
        }
    }
}
