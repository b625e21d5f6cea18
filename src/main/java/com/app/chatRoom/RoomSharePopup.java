/*
 * Share popup that keeps the base share behaviour and only reroutes its third-party share report
 * to the presenter's sendGiftCount, passing the share type and both user ids unchanged.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.activity.CoreActivity;
import com.app.model.protocol.bean.ShareDetailsP;
import com.umeng.loginshare.SharePopwindow;

class RoomSharePopup extends SharePopwindow
{
    final CpRoomActivity activity;

    RoomSharePopup(CpRoomActivity activity, CoreActivity coreActivity, View anchor, ShareDetailsP shareDetails, int shareFrom)
    {
        super(coreActivity, anchor, shareDetails, shareFrom);
        this.activity = activity;
    }

    @Override
    protected void thirdShareReport(int shareType, int userId, int toUserId)
    {
        activity.presenter.sendGiftCount(shareType, userId, toUserId);
    }
}
