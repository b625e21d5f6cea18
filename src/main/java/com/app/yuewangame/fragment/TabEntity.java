/*
 * Tab descriptor for MessageFragment's tab layout. The title is read from the parent's titles at
 * this tab's index, and both icon ids are 0.
 */
package com.app.yuewangame.fragment;

class TabEntity implements com.flyco.tablayout.listener.CustomTabEntity {
    final MessageFragment parent;
    final int position;

    TabEntity(MessageFragment messageFragment, int i) {
        parent = messageFragment;
        position = i;
    }

    @Override
    public String getTabTitle() {
        return parent.titles[position];
    }

    @Override
    public int getTabSelectedIcon() {
        // The same 0 is returned for selected and unselected states.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
