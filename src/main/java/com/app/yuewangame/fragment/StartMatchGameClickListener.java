/*
 * Fast-match dialog option that opens StartMatchGameActivity and then closes HotFragment's dialog.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.yuewangame.game.StartMatchGameActivity;

//开始匹配
class StartMatchGameClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        {
            // Navigation comes first, then the dismissal, the same order as
            // MatchRoomClickListener.
            parent.navigateTo(StartMatchGameActivity.class);
            parent.fastMatchDialog.dismiss();
        }
    }

    final HotFragment parent;

    StartMatchGameClickListener(HotFragment hotFragment) {
        parent = hotFragment;
    }
}
