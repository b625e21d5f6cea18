/*
 * Callback for a gift result with a GiftBackP, gold and diamond values.
 */
package com.app.result;

import com.app.model.protocol.GiftBackP;

public interface GiftBackListener {
    void onGiftBack(GiftBackP giftBackP, int gold, int diamond);
}
