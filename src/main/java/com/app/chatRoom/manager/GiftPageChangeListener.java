/*
 * Recolours GiftPager's indicator dots on each page selection. The dot at the selected index gets
 * the select shape, and every other dot gets the unselect shape.
 */
package com.app.chatRoom.manager;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.app.chatroomwidget.R;

class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    final GiftPager pager;

    GiftPageChangeListener(GiftPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Skipped when dots is null, as before init or after release.
        if (this.pager.dots != null) {
            for (int i = 0; i < this.pager.dots.size(); i++) {
                if (position == i) {
                    this.pager.dots.get(i).setBackgroundResource(R.drawable.shape_dot_gray_chat_select);
                } else {
                    this.pager.dots.get(i).setBackgroundResource(R.drawable.shape_dot_gray_chat_unselect);
                }

            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
