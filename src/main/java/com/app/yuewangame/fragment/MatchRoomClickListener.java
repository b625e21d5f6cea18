/*
 * Fast-match dialog option that opens MatchRoomActivity and then closes HotFragment's dialog.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.yuewangame.MatchRoomActivity;

//游戏房间
class MatchRoomClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        {
            // The dialog is dismissed after navigation starts, so it is gone when the user comes
            // back.
            parent.navigateTo(MatchRoomActivity.class);
            parent.fastMatchDialog.dismiss();
        }
    }

    final HotFragment parent;

    MatchRoomClickListener(HotFragment hotFragment) {
        parent = hotFragment;
    }
}
