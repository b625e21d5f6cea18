/*
 * Asks the presenter to remove the bound user from its group when the remove text is tapped. The
 * group is read from the presenter at tap time, not at bind time.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.UserSimpleB;

class StopSpeakRemoveListener implements View.OnClickListener {
    final StopSpeakAdapter adapter;
    final UserSimpleB user;

    StopSpeakRemoveListener(final StopSpeakAdapter stopSpeakListAdapter, UserSimpleB userSimpleB) {
        this.adapter = stopSpeakListAdapter;
        this.user = userSimpleB;
    }

    @Override
    public void onClick(View view) {
        adapter.controller.removeMember(adapter.controller.getGroup(), user);
    }
}
