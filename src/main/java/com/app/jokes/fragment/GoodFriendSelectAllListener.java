package com.app.jokes.fragment;

/**
 * 全选监听器
 */
class GoodFriendSelectAllListener implements android.view.View.OnClickListener {
    final GoodFriendFragment ownerFragment;

    GoodFriendSelectAllListener(GoodFriendFragment fragment) {
        this.ownerFragment = fragment;
    }

    /**
     * Flips each row's own flag, so a partly selected list becomes its inverse. For example, rows
     * [on, off, on] become [off, on, off].
     */
    @Override
    public void onClick(android.view.View view) {
        if (ownerFragment.adapter.getUsers() != null && ownerFragment.adapter.getUsers().size() > 0) {
            for (int i = 0; i < ownerFragment.adapter.getUsers().size(); i++) {
                boolean isSelected = ownerFragment.adapter.getUsers().get(i).isSeletor();
                ownerFragment.adapter.getUsers().get(i).setSeletor(!isSelected);
            }
        }
        ownerFragment.selectAllText.setText(ownerFragment.allSelected ? "全选" : "不全选");
        ownerFragment.selectAllIcon.setSelected(!ownerFragment.allSelected);
        ownerFragment.allSelected = !ownerFragment.allSelected;
        ownerFragment.adapter.notifyDataSetChanged();
    }
}
