/*
 * BaseView callback through which a GiftRecordP result reaches the screen.
 */
package com.app.chatRoom.view;

import com.app.model.protocol.GiftRecordP;

import com.app.result.BaseView;

public interface GiftRecordView
        extends BaseView {

    public abstract void showGiftRecord(GiftRecordP giftrecordp);
}
