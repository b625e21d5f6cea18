package com.app.yuewangame.fragment;

class TabSelectListener implements com.flyco.tablayout.a.b_2 {
    /**
     * Moves the pager to the tapped tab. The second callback does nothing.
     */
    @Override
    public void a(int position) {
        parent.viewPager.setCurrentItem(position);
    }

    @Override
    public void b(int position) {

    }

    final MessageFragment parent;

    TabSelectListener(MessageFragment messageFragment) {
        parent = messageFragment;
    }
}
