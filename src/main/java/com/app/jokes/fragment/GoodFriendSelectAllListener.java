/*
 * On each click, switches every row of the friend list between selected and unselected, using the
 * fragment's allSelected flag as the direction.
 */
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
     * Selects every row, or clears them all when all are selected, and keeps selectedFriends in
     * step.
     */
    @Override
    public void onClick(android.view.View view) {
        // The list is cleared first, so select-all never adds duplicates and clear-all leaves it
        // empty.
        ownerFragment.selectedFriends.clear();
        if (ownerFragment.adapter.getUsers() != null && ownerFragment.adapter.getUsers().size() > 0) {
            for (int i = 0; i < ownerFragment.adapter.getUsers().size(); i++) {
                // Example: with allSelected false and three rows, all three flags become true and
                // all three rows are added. The next click sets them false and adds none.
                ownerFragment.adapter.getUsers().get(i).setSeletor(!ownerFragment.allSelected);
                if (!ownerFragment.allSelected) {
                    ownerFragment.selectedFriends.add(ownerFragment.adapter.getUsers().get(i));
                }
            }
        }
        ownerFragment.selectAllText.setText(ownerFragment.allSelected ? "全选" : "不全选");
        ownerFragment.selectAllIcon.setSelected(!ownerFragment.allSelected);
        ownerFragment.allSelected = !ownerFragment.allSelected;
        ownerFragment.adapter.notifyDataSetChanged();
    }
}
