package com.app.chatRoom.views.banner;

import android.widget.PopupWindow;

/**
 * Clears the all-seat toggle whenever the gift popup closes, so the next opening starts in
 * single-recipient mode.
 */
class GiftWindowDismissListener implements PopupWindow.OnDismissListener {
  final GiftWindow window;

  GiftWindowDismissListener(GiftWindow window) {
    this.window = window;
  }

  @Override
  public void onDismiss() {
    window.allSeatImage.setSelected(false);
  }
}
