/*
 * Starts a voice chat with a nearby user when the row is tapped. The click passes a confirm
 * callback to CommonUtils.showDialogOrRun, and the request is made only in that callback.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.UserSimpleB;
import com.app.utils.CommonUtils;

class VoiceChatClickListener implements View.OnClickListener {
    final NearbyUserAdapter adapter;
    final UserSimpleB user;

    VoiceChatClickListener(NearbyUserAdapter adapter, UserSimpleB user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.showDialogOrRun(adapter.context, null,
                new VoiceChatConfirmListener(this));
    }
}
