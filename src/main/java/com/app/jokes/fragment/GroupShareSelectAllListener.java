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
     * Inverts every group's own flag. For example, [on, off] becomes [off, on]. The label and icon
     * are left unchanged.
     */
    @Override
    public void onClick(android.view.View v) {
        if (ownerFragment.adapter.getGroupChats() != null && ownerFragment.adapter.getGroupChats().size() > 0) {
            for (int i = 0; i < ownerFragment.adapter.getGroupChats().size(); i++) {
                boolean isSelected = ownerFragment.adapter.getGroupChats().get(i).isSeletor();
                ownerFragment.adapter.getGroupChats().get(i).setSeletor(!isSelected);
            }
        }
        ownerFragment.adapter.notifyDataSetChanged();
    }
}
