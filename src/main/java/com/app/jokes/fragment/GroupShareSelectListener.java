/*
 * When the adapter reports a tap, flips that group's selection, adds the group to or removes it
 * from selectedGroups, and redraws the row.
 */
package com.app.jokes.fragment;

/**
 * 群组选择监听器
 */
class GroupShareSelectListener implements com.app.jokes.adapter.GroupChatAdapter.OnGroupChatSelectListener {
    final GroupShareFragment ownerFragment;

    GroupShareSelectListener(GroupShareFragment self) {
        this.ownerFragment = self;
    }

    @Override
    public void onSelect(int position) {
        if (ownerFragment.adapter.getGroupChats() != null && ownerFragment.adapter.getGroupChats().size() > 0) {
            ownerFragment.lastClickedPosition = position;
            com.app.model.protocol.bean.GroupChatB groupChat = ownerFragment.adapter.getGroupChats().get(position);
            groupChat.setSeletor(!groupChat.isSeletor());
            // Membership is decided by List.contains, that is by GroupChatB.equals, so successive
            // taps alternate between adding and removing.
            if (!ownerFragment.selectedGroups.contains(groupChat)) {
                ownerFragment.selectedGroups.add(groupChat);
            } else {
                ownerFragment.selectedGroups.remove(groupChat);
            }

            // Notifies the position one past the tapped index. For example, a tap at index 0
            // notifies position 1.
            ownerFragment.adapter.notifyItemChanged(ownerFragment.lastClickedPosition + 1);
        }
    }
}
