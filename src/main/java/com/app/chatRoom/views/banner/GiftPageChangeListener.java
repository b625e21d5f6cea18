/*
 * Tracks ViewPager page changes to highlight the indicator dot for the selected page in
 * GiftWindow.pointImages. Every other dot is reset to the normal image, so exactly one dot shows
 * pressed after each selection.
 */
package com.app.chatRoom.views.banner;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.app.chatroomwidget.R;

class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
  final GiftWindow window;

  GiftPageChangeListener(GiftWindow window) {
    this.window = window;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // pointImages holds one dot per page, in page order, so the selected position doubles as the
    // dot index.
    if (window.pointImages != null) {
      for (int i = 0; i < window.pointImages.size(); i++) {
        if (position == i) {
          window.pointImages.get(i).setImageResource(R.drawable.img_vp_point_presss);
        } else {
          window.pointImages.get(i).setImageResource(R.drawable.img_vp_point_normal);
        }
      }
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
