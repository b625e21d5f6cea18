/*
 * Opens the ranking guide page when the link span in the rank line is tapped. It reads the
 * presenter's isCharmMode at click time, so the type follows whichever ranking was loaded last.
 */
package com.app.chatRoom.ranking;

import android.view.View;

import com.app.controller.ControllerHub2;

class RankGuideClickListener implements View.OnClickListener {
    final RankTopPresenter presenter;

    RankGuideClickListener(RankTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        String type = "charm";
        if (!this.presenter.isCharmMode) {
            type = "wealth";
        }
        ControllerHub2.getController().getEventHandler().openWeex("url://m/users/rank_guide?type=" + type);
    }
}
