/*
 * Handles the remove action in a manager row's swipe menu. It asks the presenter to remove that
 * user from the room, records the user id on the activity, then shows either the list or the empty
 * layout.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.chatRoom.views.SwipeMenu;
import com.app.chatRoom.views.SwipeMenuListView;

class RoomManagerSwipeItemListener implements SwipeMenuListView.SwipeMenuItemClickListener {

    final RoomManagerActivity activity;

    RoomManagerSwipeItemListener(RoomManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        activity.managerPresenter.removeManager(activity.roomForm.room_id,
                activity.managers.get(position).getUser_id());
        // targetUserId keeps the id of the user whose removal was just requested.
        activity.targetUserId = activity.managers.get(position).getUser_id();
        // The empty layout appears only when the managers list holds no entries at this moment.
        // Otherwise the list stays visible.
        if (activity.managers.size() == 0) {
            activity.managerList.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.managerList.setVisibility(View.VISIBLE);
            activity.emptyLayout.setVisibility(View.GONE);
        }
        return false;
    }
}
