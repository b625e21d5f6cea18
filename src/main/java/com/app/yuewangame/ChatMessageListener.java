/*
 * Handles incoming chat SDK messages for HomeActivity. Normal messages are sorted into single or
 * group chats by their group id attribute, and a MessageUiUpdater posted to the UI thread
 * refreshes the message tab. If the newest message in a batch is a talent invite whose show flag
 * is explicitly false, it becomes an in-app notification on the current screen, unless that screen
 * already chats with the sender. Each command message raises the system counter, is packed into a
 * SystemUserB stored under the refresh.conver key, and is dispatched as a refresh intent.
 */
package com.app.yuewangame;

import android.app.Activity;
import android.content.Intent;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.VioceRoomActivity;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.model.protocol.bean.SystemUserB;
import com.app.utils.CommonUtils;
import com.app.util.Logger;
import com.app.yuewangame.mode.APPConst;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import java.util.List;

class ChatMessageListener implements EMMessageListener {
    final HomeActivity activity;

    ChatMessageListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // The flags collect over the whole batch, so one batch can refresh both the single and the
        // group lists.
        boolean isSingle = false;
        boolean isGroup = false;
        for (EMMessage message : list) {
            Logger.info("XX", "环杏:onMessageReceived(主页)" + message.toString());
            int groupId = message.getIntAttribute("extra_group_chat_id", -1);
            // A missing attribute reads as -1, so any message without a positive group id counts
            // as a single chat.
            if (groupId <= 0) {
                isSingle = true;
            } else {
                isGroup = true;
            }
        }
        // This is posted even for an empty list; both flags are then false and the updater only
        // shows the tip view.
        activity.runOnUiThread(new MessageUiUpdater(this, isSingle, isGroup));
        if (CommonUtils.isListEmpty(list)) return;
        // Only the newest message of the batch is checked for an invite.
        EMMessage emMessage = list.get(list.size() - 1);
        String chatSupportType = emMessage.getStringAttribute("Chat_SupportType", "");
        if (!CommonUtils.isEqual(chatSupportType, "TalentInviteType")) {
            return;
        }
        // A missing flag defaults to true and ends the handling, so only an explicit false goes on
        // to the notification.
        boolean supportFlag = emMessage.getBooleanAttribute("chat_talent_invite_user_if_show", true);
        if (supportFlag) {
            return;
        }
        Activity atmActivity = RuntimeData.getInstance().getCurrentActivity();
        // The flag is set before the screen checks, and a voice room screen clears it again.
        FRuntimeData.getInstance().setClickMessage(true);
        if (atmActivity != null && atmActivity instanceof YWBaseActivity) {
            // When the open chat screen already talks to the sender of the invite, no notification
            // is shown.
            if (atmActivity.getClass().getName().equals(ChatActivity.class.getName())) {
                if (((ChatActivity) atmActivity).getToUserIdOrEmpty().equals(emMessage.getUserName())) {
                    Logger.info("wzc", "ChatActivity.class.getName():" + ChatActivity.class.getName() + "--getToUserId:" + ((ChatActivity) atmActivity).getToUserIdOrEmpty());
                    return;
                }
            } else if (atmActivity.getClass().getName().equals(VioceRoomActivity.class.getName())) {
                FRuntimeData.getInstance().setClickMessage(false);
            }

            YWBaseActivity yWBaseActivity = (YWBaseActivity) atmActivity;
            NotifiesItemB notifiesItemB = new NotifiesItemB();
            notifiesItemB.setTitle(emMessage.getStringAttribute("chat_from_nick_name", ""));
            notifiesItemB.setIcon_url(emMessage.getStringAttribute("chat_from_avatar", ""));
            notifiesItemB.setToUserId(emMessage.getUserName());
            // A missing attribute defaults to video, so the label reads as a video call unless the
            // message says otherwise.
            boolean isVideo = emMessage.getBooleanAttribute("chat_if_video_invite_chat", true);
            if (isVideo) {
                notifiesItemB.setMessageType("视频通话");
            } else {
                notifiesItemB.setMessageType("语音通话");
            }
            yWBaseActivity.showMessage(notifiesItemB);
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        for (EMMessage message : list) {
            // Every body is cast to the command type, so this loop expects command messages only.
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
            Logger.info("sz", "===cmdMsgBody==action== " + cmdMsgBody.action() + "===Body====" + cmdMsgBody.toString());
            EMMessage.createSendMessage(EMMessage.Type.CMD);

            /**
             * 存储本条消息会话刷新消息
             */
            APPConst.sys_num++;
            SystemUserB systemUserB = new SystemUserB();
            systemUserB.setDescription(message.getStringAttribute("content", ""));
            systemUserB.setCreated_at(message.getIntAttribute("created_at", 0));
            systemUserB.setLast_message_time(message.getStringAttribute("created_at_text", ""));
            Intent intent = new Intent("refresh.conver");
            // The SystemUserB is saved under the same key as the intent action before the intent
            // is dispatched.
            activity.homePresenter.getAppController().saveValue("refresh.conver", systemUserB);
            activity.homePresenter.getAppController().handleIntentForm(intent, null);
            // 透传消息
            try {
                Logger.info("sz", "message.getFrom()==" + message.getFrom());
                Logger.info("sz", "cmdMsgBody.action()==" + cmdMsgBody.action());
                // These attribute reads have no defaults, so a failure is caught and logged and
                // the loop carries on with the next message.
                Logger.info("sz", "ext.id" + message.getIntAttribute("id"));
                Logger.info("sz", "ext.sender_id" + message.getStringAttribute("sender_id"));
                Logger.info("sz", "ext.receiver_id" + message.getIntAttribute("receiver_id"));
                Logger.info("sz", "ext.created_at" + message.getIntAttribute("created_at"));
                Logger.info("sz", "ext.content" + message.getStringAttribute("content"));
                Logger.info("sz", "ext.content_type" + message.getStringAttribute("content_type"));
            } catch (Exception e) {
                Logger.info("sz", "onCmdMessageReceived ===" + e.toString());
            }
        }
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
    }
}
