/*
 * Keeps the pager's dot indicators in step with the page shown. On each page change the selected
 * dot gets the active drawable and every other dot gets the inactive one.
 */
package com.app.yuewangame;

import com.kakazhibo.main.R;

/**
 * Page change listener for the edit profile pager
 */
class EditProfilePageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    final EditProfileActivity activity;

    EditProfilePageChangeListener(EditProfileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // pointViews must hold at least pageCount entries. A position outside 0 to pageCount-1
        // leaves every dot inactive.
        for (int i = 0; i < activity.pageCount; i++) {
            if (i == position) {
                activity.pointViews[i].setImageResource(R.drawable.edit_profile_round);
            } else {
                activity.pointViews[i].setImageResource(R.drawable.edit_profile_round_stauts);
            }
        }
    }
}
