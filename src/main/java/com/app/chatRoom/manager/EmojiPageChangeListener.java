/*
 * Keeps EmojiPager's page-indicator dots in step with the ViewPager. When a page is selected, the
 * dot at the same index gets the pressed drawable and every other dot gets the normal one. It
 * reads the pager's package-private dots and context fields directly.
 */
package com.app.chatRoom.manager;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.app.chatroomwidget.R;

class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
    final EmojiPager pager;

    EmojiPageChangeListener(EmojiPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // dots is null before init and after release, so a selection then changes nothing. Index i
        // matches page i because one dot is added per page.
        if (this.pager.dots != null) {
            for (int i = 0; i < this.pager.dots.size(); i++) {
                if (position == i) {
                    this.pager.dots.get(i).setBackgroundDrawable(this.pager.context.getResources().getDrawable(R.drawable.img_vp_point_presss));
                } else {
                    this.pager.dots.get(i).setBackgroundDrawable(this.pager.context.getResources().getDrawable(R.drawable.img_vp_point_normal));
                }

            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
