/*
 * Callback a view implements to display a GiftNumInfo value.
 */
package com.app.chatRoom.view;

import com.app.model.protocol.bean.GiftNumInfo;

public interface GiftNumView {

    public abstract void showGiftNum(GiftNumInfo giftnuminfo);
}
