package com.app.chatRoom.manager;

import android.view.View;

import com.app.model.protocol.bean.GiftB;

/**
 * Passed to every GiftGridAdapter, together with the gift type, when GiftPager builds its pages.
 */
public interface GiftSelectListener {

    void onGiftSelected(int position, View view, GiftB g);
}
