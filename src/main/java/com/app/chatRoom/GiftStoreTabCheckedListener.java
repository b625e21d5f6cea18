/*
 * Switches between the gift grid and the backpack panel when the selected tab changes. Any tab
 * other than giftTab counts as the backpack.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.RadioGroup;

/** 礼物盒背包 选项卡切换 */
class GiftStoreTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final GiftStoreActivity activity;

    GiftStoreTabCheckedListener(GiftStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == activity.giftTab.getId()) {
            activity.giftGrid.setVisibility(View.VISIBLE);
            activity.backpackLayout.setVisibility(View.GONE);
        } else {
            activity.giftGrid.setVisibility(View.GONE);
            activity.backpackLayout.setVisibility(View.VISIBLE);
            // The empty view is shown only when gift data exists and its backpack list is null or
            // has no items. If giftInfo itself is still null, the backpack grid is shown instead.
            if (activity.giftInfo != null && (activity.giftInfo.getBackpacks() == null
                    || activity.giftInfo.getBackpacks().size() == 0)) {
                activity.backpackGrid.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.backpackGrid.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            }
        }
    }
}
