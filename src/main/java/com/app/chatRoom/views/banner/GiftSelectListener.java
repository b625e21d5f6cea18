/*
 * Resets the displayed send count to 1 whenever a different gift is picked, then records the
 * picked gift's id.
 */
package com.app.chatRoom.views.banner;

import com.app.chatRoom.adapter.GiftRecyclerAdapter;
import com.app.model.protocol.bean.GiftB;

class GiftSelectListener implements GiftRecyclerAdapter.SelectListener {
  final GiftWindow window;

  GiftSelectListener(GiftWindow window) {
    this.window = window;
  }

  @Override
  public void onSelect(GiftB g) {
    // Reselecting the same gift keeps the count the user already chose.
    if (g.getId() != window.selectedGiftId && window.giftNumText != null) {
      window.giftNumText.setText(String.valueOf(1));
    }
    window.selectedGiftId = g.getId();
  }
};
