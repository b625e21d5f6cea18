/*
 * Send-image handler. When the quantity is positive and a gift is set, it passes the gift's id,
 * pay type and gift type with the selected quantity to the fragment's listener.
 */
package com.app.chatRoom.music;

import android.view.View;

class GiftSendClickListener implements View.OnClickListener {
    final GiftCircleFragment fragment;

    GiftSendClickListener(GiftCircleFragment giftcirclefragment) {
        fragment = giftcirclefragment;
    }

    public void onClick(View view) {
        if(fragment.quantity > 0 && fragment.gift != null)
            fragment.listener.onGiftSend(fragment.gift.getId(), fragment.quantity, fragment.gift.getPay_type(), fragment.gift.getGift_type());
    }
}
