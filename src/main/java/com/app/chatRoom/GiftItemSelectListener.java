/*
 * Tracks the selected gift item. It clears the highlight on the previously selected item view,
 * highlights the new view, and stores the gift in selectedGift.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.chatRoom.manager.GiftSelectListener;
import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.GiftB;

class GiftItemSelectListener implements GiftSelectListener {
    final VioceRoomActivity activity;

    GiftItemSelectListener(VioceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftSelected(int position, View view, GiftB gift) {
        // giftAnimationView holds the last selected item view; when there is none yet, no reset
        // happens.
        if (!com.app.utils.CommonUtils.isNull(activity.giftAnimationView)) {
            activity.giftAnimationView.setBackgroundColor(0);
        }
        activity.giftAnimationView = view;
        activity.giftAnimationView.setBackgroundResource(R.drawable.shape_item_talent_press);
        activity.selectedGift = gift;
    }
}
