/*
 * Serves a caller-supplied list of fragments to a ViewPager by position, and getCount follows the
 * list's size.
 */
package com.app.chatRoom.ranking;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class RoomPagerAdapter  extends FragmentStatePagerAdapter {

    Context context;
    FragmentManager fragmentManager;
    List<Fragment> fragments ;

    public RoomPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments ) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
        // The list is kept by reference, so changes the caller makes show up after
        // notifyDataSetChanged.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE treats every page as changed on notifyDataSetChanged.
        // FragmentStatePagerAdapter then destroys and re-creates pages from the current list,
        // which picks up replaced fragments.
        return POSITION_NONE;
    }
}
