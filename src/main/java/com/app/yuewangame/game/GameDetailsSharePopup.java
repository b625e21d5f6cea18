/*
 * Share popup for the game details screen: it builds the shared SharePopwindow from the core
 * activity, anchor view and share details, and passes each third-party share report, with its
 * three numbers unchanged and in order, to the details activity's game presenter.
 */
package com.app.yuewangame.game;

import android.view.View;

import com.app.activity.CoreActivity;
import com.app.model.protocol.bean.ShareDetailsP;
import com.umeng.loginshare.SharePopwindow;

class GameDetailsSharePopup extends SharePopwindow {
    final GameDetailsActivity activity;
    
    GameDetailsSharePopup(final GameDetailsActivity activity, final CoreActivity coreActivity, final View view, final ShareDetailsP shareDetailsP) {
        super(coreActivity, view, shareDetailsP);
        this.activity = activity;
    }
    
    @Override
    protected void thirdShareReport(final int n, final int game_id, final int n2) {
        this.activity.getGamePresenter().reportGameShare(n, game_id, n2);
    }
}
