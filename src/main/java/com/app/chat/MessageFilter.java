/*
 * Alert policy installed by ChatHelper.init that reports alerts as enabled. It allows
 * notification, sound and vibration for every message without reading the message.
 */
package com.app.chat;

import com.app.hx.core.ChatManager;
import com.hyphenate.chat.EMMessage;

class MessageFilter implements ChatManager.MessageAlertPolicy {
    final ChatHelper chatHelper;

    MessageFilter(ChatHelper hx2) {
        this.chatHelper = hx2;
    }

    @Override // com.app.hx.core.ChatManager.MessageAlertPolicy
    public boolean isEnabled() {
        return true;
    }

    @Override // com.app.hx.core.ChatManager.MessageAlertPolicy
    public boolean isNotifyAllowed(EMMessage message) {
        return true;
    }

    @Override // com.app.hx.core.ChatManager.MessageAlertPolicy
    public boolean isSoundAllowed(EMMessage message) {
        return true;
    }

    @Override // com.app.hx.core.ChatManager.MessageAlertPolicy
    public boolean isVibrateAllowed(EMMessage message) {
        return true;
    }
}
