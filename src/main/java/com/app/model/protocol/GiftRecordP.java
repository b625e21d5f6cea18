/*
 * Holds one page of gift order entries on top of the list fields inherited from BaseListProtocol.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.GiftNotifyB;

import java.util.List;

public class GiftRecordP extends BaseListProtocol {
    private List<GiftNotifyB> gift_orders;

    public List<GiftNotifyB> getGift_orders() {
        return gift_orders;
    }
}
