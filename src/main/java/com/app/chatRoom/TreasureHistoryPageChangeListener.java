/*
 * Keeps the two-tab header of the treasure history screen matched to the pager. Page 0 highlights
 * the time tab, and any other index highlights the prize tab.
 */
package com.app.chatRoom;

import android.support.v4.view.ViewPager;

import com.app.chatroomwidget.R;

/** 滑动pager页面变化时修改tab状态 */
class TreasureHistoryPageChangeListener implements ViewPager.OnPageChangeListener {

    final TreasureHistoryActivity activity;

    TreasureHistoryPageChangeListener(TreasureHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Page 0 gives tv_time the filled left background with white text and sets tv_prize to its
        // normal background and tab text colour. Every other index does the reverse, using the
        // filled right background for tv_prize.
        if (i == 0) {
            activity.tv_prize.setBackground(activity.getResources().getDrawable(R.drawable.bg_tab_treasure_history_right_normal));
            activity.tv_prize.setTextColor(activity.getResources().getColor(R.color.color_treasure_tab_txt));
            activity.tv_time.setBackground(activity.getResources().getDrawable(R.drawable.bg_tab_treasure_history_left));
            activity.tv_time.setTextColor(activity.getResources().getColor(R.color.white));
            // This passes the page that was just selected. ViewPager ignores a request for its
            // current item, so the call does not trigger another onPageSelected.
            activity.v_vp.setCurrentItem(0);
        } else {
            activity.tv_prize.setBackground(activity.getResources().getDrawable(R.drawable.bg_tab_treasure_history_right));
            activity.tv_prize.setTextColor(activity.getResources().getColor(R.color.white));
            activity.tv_time.setBackground(activity.getResources().getDrawable(R.drawable.bg_tab_treasure_history_left_normal));
            activity.tv_time.setTextColor(activity.getResources().getColor(R.color.color_treasure_tab_txt));
            // Any index other than 0 moves the pager to item 1, so the header only handles a
            // two-page pager.
            activity.v_vp.setCurrentItem(1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
