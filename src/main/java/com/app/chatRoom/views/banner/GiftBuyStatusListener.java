/*
 * Clears the buy flag on the first flagged gift of the page at index pos, refreshes that grid
 * cell, and drops that page adapter's selected gift.
 */
package com.app.chatRoom.views.banner;

import com.app.chatRoom.adapter.GiftRecyclerAdapter;

class GiftBuyStatusListener implements GiftRecyclerAdapter.PositionListener {
  final GiftWindow window;

  GiftBuyStatusListener(GiftWindow window) {
    this.window = window;
  }

  @Override
  public void onPositionChanged(int pos) {
    // pos indexes both pageGroups and gridAdapters, which GiftWindow keeps aligned page by page;
    // break stops after the first flagged gift.
    for (int i = 0; i < window.pageGroups.get(pos).size(); i++) {
      if (window.pageGroups.get(pos).get(i).isBuy_status()) {
        window.pageGroups.get(pos).get(i).setBuy_status(false);
        window.gridAdapters.get(pos).notifyItemChanged(i);
        window.gridAdapters.get(pos).setSelectedGift(null);
        break;
      }
    }
  }
}
