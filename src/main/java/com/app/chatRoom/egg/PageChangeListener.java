/*
 * Keeps the prize pager's dot indicator in step with the selected page. The dot at the selected
 * index gets the pressed image and every other dot gets the normal one, while scroll events are
 * ignored. pointViews is read from the dialog on each selection, so a list rebuilt by setPrizes is
 * picked up.
 */
package com.app.chatRoom.egg;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.app.chatroomwidget.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
  final EggDialog dialog;

  PageChangeListener(EggDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    if (dialog.pointViews != null) {
      for (int i = 0; i < dialog.pointViews.size(); i++) {
        if (position == i) {
          dialog.pointViews.get(i).setImageResource(R.drawable.img_vp_point_presss);
        } else {
          dialog.pointViews.get(i).setImageResource(R.drawable.img_vp_point_normal);
        }
      }
    }
  }
}
