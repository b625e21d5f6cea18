/*
 * When the adapter reports a tap on a row, flips that row's selection, adds the row to or removes
 * it from selectedFriends, and redraws the row.
 */
package com.app.jokes.fragment;

/**
 * 用户选择监听器
 */
class GoodFriendSelectListener implements com.app.jokes.adapter.UserShareAdapter.OnUserShareSelectListener {
    final GoodFriendFragment ownerFragment;

    GoodFriendSelectListener(GoodFriendFragment fragment) {
        this.ownerFragment = fragment;
    }

    @Override
    public void onUserSelect(int position) {
        if (ownerFragment.adapter.getUsers() != null && ownerFragment.adapter.getUsers().size() > 0) {
            ownerFragment.lastClickedPosition = position;
            com.app.model.protocol.bean.UserSimpleB user = ownerFragment.adapter.getUsers().get(position);
            user.setSeletor(!user.isSeletor());
            // Membership is decided by List.contains, that is by UserSimpleB.equals, so one tap
            // adds the row and the next tap removes it.
            if (!ownerFragment.selectedFriends.contains(user)) {
                ownerFragment.selectedFriends.add(user);
            } else {
                ownerFragment.selectedFriends.remove(user);
            }

            // Notifies the position one past the tapped index. For example, a tap at index 2
            // notifies position 3.
            ownerFragment.adapter.notifyItemChanged(ownerFragment.lastClickedPosition + 1);
        }
    }
}
