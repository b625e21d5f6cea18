/*
 * Opens a news notification's URL with openWeex, through the event handler of the adapter
 * callback's app controller. A chat with an empty or null URL does nothing when tapped.
 */
package com.app.yuewangame.adapter;

import android.text.TextUtils;
import android.view.View;

import com.app.model.protocol.bean.SysnotifyChatB;

class SysnotifyClickListener implements View.OnClickListener {
    final SysnotifyChatAdapter owner;
    final SysnotifyChatB chat;

    SysnotifyClickListener(SysnotifyChatAdapter owner, SysnotifyChatB chat) {
        this.owner = owner;
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.chat.getUrl())) {
            this.owner.callback.getAppController().getEventHandler().openWeex(this.chat.getUrl());
        }
    }
}
