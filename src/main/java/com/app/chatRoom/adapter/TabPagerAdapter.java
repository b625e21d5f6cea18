/*
 * Pages through a fixed list of fragments, one per tab, held by a FragmentStatePagerAdapter.
 */
package com.app.chatRoom.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    Context context;
    FragmentManager fragmentManager;
    List<Fragment> fragments;

    public TabPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
        this.fragments = fragments;

    }

    @Override
    public Fragment getItem(int arg0) {
        // Returns the caller's fragment instance, so a page re-added after being destroyed gets
        // the same object from the list.
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as gone, so each one is removed and
     * rebuilt from the list.
     */
    @Override
    public int getItemPosition(Object object) {
        //when notifyDataSetChanged(); be called, it will be called after
        return POSITION_NONE;
    }

}
