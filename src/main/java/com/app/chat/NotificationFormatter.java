/*
 * Supplies the notification text and tap target for an incoming SDK message. getSummary builds a
 * one-line preview from the message digest, masking short bracketed tokens, prefixed by the
 * sender's nickname attribute or sender id. getLaunchIntent picks the admin, group or one-to-one
 * chat screen from ChatActivityRegistry and packs the sender into a MessageChatForm. Title and
 * count title return null, and the small icon returns 0.
 */
package com.app.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.form.MessageChatForm;
import com.app.hx.core.ChatActivityRegistry;
import com.app.hx.notification.NotificationHelper;
import com.app.hx.chat.CommonUtils;
import com.app.model.protocol.bean.GroupChatB;
import com.app.util.Logger;
import com.hyphenate.chat.EMMessage;

class NotificationFormatter implements NotificationHelper.NotificationProvider {
    final ChatHelper chatHelper;

    NotificationFormatter(ChatHelper hx2) {
        this.chatHelper = hx2;
    }

    @Override // com.app.hx.notification.NotificationHelper.NotificationProvider
    public String getTitle(EMMessage message) {
        return null;
    }

    @Override // com.app.hx.notification.NotificationHelper.NotificationProvider
    public int getSmallIconRes(EMMessage message) {
        return 0;
    }

    @Override // com.app.hx.notification.NotificationHelper.NotificationProvider
    public String getSummary(EMMessage message) {
        String digest = CommonUtils.getMessageDigest(message, ChatHelper.appContext);
        if (message.getType() == EMMessage.Type.TXT) {
            // Only text messages are masked. Any bracket pair holding two or three characters
            // becomes the fixed placeholder, so "ok[xy]" changes but "[a]" and "[abcd]" stay as
            // they are.
            digest = digest.replaceAll("\\[.{2,3}\\]", "[表情]");
        }
        String nickName = "";
        // The one-argument getStringAttribute can throw when an attribute is missing. The
        // exception is logged and nickName stays empty.
        try {
            message.getStringAttribute("chat_from_avatar");
            nickName = message.getStringAttribute("chat_from_nick_name");
        } catch (Exception e) {
            Logger.info("sz", e.toString());
        }
        // An empty or missing nickname falls back to the sender id, for example "u123: hello".
        if (!TextUtils.isEmpty(nickName)) {
            return nickName + ": " + digest;
        }
        return message.getFrom() + ": " + digest;
    }

    @Override // com.app.hx.notification.NotificationHelper.NotificationProvider
    public String getCountTitle(EMMessage message, int rowNumber, int totalRows) {
        return null;
    }

    @Override // com.app.hx.notification.NotificationHelper.NotificationProvider
    public Intent getLaunchIntent(EMMessage message) {
        Intent intent;
        MessageChatForm form = new MessageChatForm();
        // The admin check comes first, so an admin message opens the admin screen even if it
        // carries a group id.
        if (CommonUtils.isAdminMessage(message)) {
            intent = new Intent(ChatHelper.appContext, ChatActivityRegistry.adminChatActivityClass);
        } else if (message.getIntAttribute("extra_group_chat_id", -1) > 0) {
            intent = new Intent(ChatHelper.appContext, ChatActivityRegistry.groupChatActivityClass);
            GroupChatB groupChatB = new GroupChatB();
            groupChatB.setId(message.getIntAttribute("extra_group_chat_id", 0));
            // The group's SDK id comes from the conversation id, while setId takes the numeric
            // attribute.
            groupChatB.setGroup_id(message.conversationId());
            groupChatB.setName(message.getStringAttribute("extra_group_name", ""));
            form.setGroupChat(groupChatB);
        } else {
            intent = new Intent(ChatHelper.appContext, ChatActivityRegistry.chatActivityClass);
        }
        message.getChatType();
        String avatar = "";
        String nickName = "";
        // Both lookups share one try, so a missing avatar skips the nickname read and leaves both
        // empty.
        try {
            avatar = message.getStringAttribute("chat_from_avatar");
            nickName = message.getStringAttribute("chat_from_nick_name");
        } catch (Exception e) {
            Logger.info("sz", e.toString());
        }
        // The sender is always the target user, group messages included.
        form.toUserId = message.getFrom() + "";
        form.toUserAvatar = avatar;
        form.toNickName = nickName;
        Bundle bundle = new Bundle();
        // The receiving screen reads the form under the key "param".
        bundle.putSerializable("param", form);
        intent.putExtras(bundle);
        return intent;
    }
}
