/*
 * Gives CommonTabLayout a tab's title by indexing the owner's titles array, and returns 0 for both
 * the selected and unselected icon. index must lie within titles; JokesMainFragment creates items
 * 0 to 2 only.
 */
package com.app.jokes.fragment;

import com.flyco.tablayout.listener.CustomTabEntity;

class JokesTabItem implements CustomTabEntity {
    final JokesMainFragment owner;
    final int index;

    JokesTabItem(JokesMainFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public String getTabTitle() {
        return owner.titles[index];
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
