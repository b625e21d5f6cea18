/*
 * Click handler for the top-right history icon that opens the m/games/histories_v2 page through
 * CommonUtils.openWebView.
 */
package com.app.yuewangame.game.group;

import android.view.View;

import com.app.utils.CommonUtils;

class HistoryClickListener implements View.OnClickListener{
    final GameGroupFragment fragment;

    HistoryClickListener(GameGroupFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openWebView("m/games/histories_v2", true);
    }
}
