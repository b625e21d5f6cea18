/*
 * On each click, switches every group in the adapter between selected and unselected, using the
 * fragment's allSelected flag as the direction.
 */
package com.app.jokes.fragment;

/**
 * 全选点击监听器：群组
 */
class GroupShareSelectAllListener implements android.view.View.OnClickListener {
    final GroupShareFragment ownerFragment;

    GroupShareSelectAllListener(GroupShareFragment self) {
        this.ownerFragment = self;
    }

    /**
     * Selects every group, or clears them all when all are selected, and keeps selectedGroups,
     * the label and the icon in step.
     */
    @Override
    public void onClick(android.view.View v) {
        // The list is cleared first, so selecting all never adds a group twice and clearing leaves
        // it empty.
        ownerFragment.selectedGroups.clear();
        if (ownerFragment.adapter.getGroupChats() != null && ownerFragment.adapter.getGroupChats().size() > 0) {
            for (int i = 0; i < ownerFragment.adapter.getGroupChats().size(); i++) {
                // Example: with allSelected false and four groups, all four flags become true and
                // all four groups are added. The next click sets them false and adds none.
                ownerFragment.adapter.getGroupChats().get(i).setSeletor(!ownerFragment.allSelected);
                if (!ownerFragment.allSelected) {
                    ownerFragment.selectedGroups.add(ownerFragment.adapter.getGroupChats().get(i));
                }
            }
        }
        ownerFragment.selectAllText.setText(ownerFragment.allSelected ? "全选" : "不全选");
        ownerFragment.selectAllIcon.setSelected(!ownerFragment.allSelected);
        ownerFragment.allSelected = !ownerFragment.allSelected;
        ownerFragment.adapter.notifyDataSetChanged();
    }
}
