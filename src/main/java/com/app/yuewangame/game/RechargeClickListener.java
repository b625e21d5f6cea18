/*
 * Click handler for the lobby's recharge action: it shows a dialog with a fixed message, the
 * lobby's payType and the pay URL taken from the hall's user account.
 */
package com.app.yuewangame.game;

import android.view.View;

import com.app.model.protocol.GameHallP;
import com.app.widget.DialogManager;

class RechargeClickListener implements View.OnClickListener {
    final GameLobbyActivity activity;
    final GameHallP hall;
    
    RechargeClickListener(final GameLobbyActivity activity, final GameHallP hall) {
        this.activity = activity;
        this.hall = hall;
    }
    
    @Override
    public void onClick(final View view) {
        // The pay URL is read from the hall at click time, through getUser_account, and not when
        // the listener is built.
        DialogManager.getInstance().showNoPowerWithMessageDialog(this.activity.getActivity(), "\u60a8\u9009\u62e9\u4e86\u5145\u503c\u94bb\u77f3~", this.activity.payType, this.hall.getUser_account().getPay_url());
    }
}
