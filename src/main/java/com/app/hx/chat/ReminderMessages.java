/*
 * Sends reminder messages through the chat SDK. Group notices go as text messages to a group, and
 * a placeholder message goes to a single user when a reminder type is not supported there. The
 * by-id and user variants first fetch details through ControllerHub2's chat manager. They continue
 * in GroupChatCallback or UserDetailCallback once the reply succeeds. Every sent message reads the
 * current user's nickname from that manager's user detail, so that detail must be present when a
 * send runs.
 */
package com.app.hx.chat;

import com.app.controller.ControllerHub2;
import com.app.hx.notification.ChatExtraKeys;
import com.app.model.UserRequestParms;
import com.app.model.protocol.bean.GroupChatB;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * 发送群组及用户的提醒消息
 */

public class ReminderMessages {

    /**
     * Reminder type codes; sendUnknownTypeMessage skips 11 and 12 and sends for the rest.
     */
    public static final int REMINDER_CODE_10 = 10;
    public static final int REMINDER_CODE_11 = 11;
    public static final int REMINDER_CODE_12 = 12;
    public static final int REMINDER_CODE_13 = 13;
    public static final int REMINDER_CODE_14 = 14;

    private static final String PLACEHOLDER = "XX";

    /**
     * 根据groupId查询群聊详情,再根据操作类型发送对应消息
     */
    public static void sendGroupReminderById(int type, int groupId, String operatorName, int role) {
        ControllerHub2.getChatManager().fetchGroupChatByPairE(String.valueOf(groupId), "", new GroupChatCallback(type, operatorName, role));
    }

    /**
     * Shortcut for a notice with an empty operator name and role 10.
     */
    public static void sendGroupNotice(int type, GroupChatB groupChat) {
        sendGroupNoticeWithOperator(type, groupChat, "", 10);
    }

    /**
     * Sends a text message with a fixed body to the group id. The type decides the extras: 2 adds
     * only the operated name; 3, 4, 5 and 8 add role and name; 6 and 7 add only the role; any
     * other type adds neither.
     */
    public static void sendGroupNoticeWithOperator(int type, GroupChatB groupChat, String operatorName, int role) {
        EMMessage ms = EMMessage.createTxtSendMessage("\u63d0\u793a\u6d88\u606f", groupChat.getGroup_id());
        switch (type) {
            case 2:
                ms.setAttribute("chat_beOperatedname", operatorName); //操作对象名字
                break;
            case 3:
                ms.setAttribute("Reminder_role", role);
                ms.setAttribute("chat_beOperatedname", operatorName); //操作对象名字
                break;
            case 4:
                ms.setAttribute("Reminder_role", role);
                ms.setAttribute("chat_beOperatedname", operatorName); //操作对象名字
                break;
            case 5:
                ms.setAttribute("Reminder_role", role);
                ms.setAttribute("chat_beOperatedname", operatorName); //操作对象名字
                break;
            case 6:
                ms.setAttribute("Reminder_role", role);
                break;
            case 7:
                ms.setAttribute("Reminder_role", role);
                break;
            case 8:
                ms.setAttribute("Reminder_role", role);
                ms.setAttribute("chat_beOperatedname", operatorName); //操作对象名字
                break;
        }

        // The group extras, including the GroupChat chat type, are set before sending so the
        // message goes out as a group message tagged with its type.
        setGroupExtras(ms, type, groupChat);
        EMClient.getInstance().chatManager().sendMessage(ms);
    }

    /**
     * Asks for the user's details with feed_num 0; UserDetailCallback then calls
     * sendUnknownTypeMessage with the user id and type.
     */
    public static void sendUserReminder(int userId, int type) {
        UserRequestParms requestParms = new UserRequestParms();
        requestParms.user_id= userId;
        requestParms.feed_num = 0;
        ControllerHub2.getChatManager().fetchUserDetailByParams(requestParms, new UserDetailCallback(userId, type));
    }

    /**
     * Codes 11 and 12 send nothing. Any other type sends a single-chat text to the user id with
     * both sides' avatars and nicknames and the type, and the operated-name field holds the fixed
     * unknown-type notice.
     */
    public static void sendUnknownTypeMessage(String toAvatar, String toNickName, int userId, int type) {
        switch (type) {
            case REMINDER_CODE_11:
            case REMINDER_CODE_12:
                break;
            default:
                EMMessage ems = EMMessage.createTxtSendMessage("[系统消息]", userId + "");
                ems.setAttribute("chat_beOperatedname", "未知消息类型[此版本过低,请升级最新版本]");
                ems.setAttribute("chat_to_avatar", toAvatar);
                ems.setAttribute("chat_to_nick_name", toNickName);
                ems.setAttribute("chat_from_avatar", ControllerHub2.getChatManager().getUserDetail().getAvatar_small_url());
                ems.setAttribute("chat_from_nick_name", ControllerHub2.getChatManager().getUserDetail().getNickname());
                ems.setAttribute("Reminder_type", type);
                ems.setAttribute("Chat_SupportType", ChatExtraKeys.TYPE_NAMES[1]);
                EMClient.getInstance().chatManager().sendMessage(ems);
                break;
        }
    }

    /**
     * Shared by all group notices: marks the message as a group chat and adds the group's name,
     * small avatar and id, the GroupReminder marker, the type and the sender's nickname.
     */
    private static void setGroupExtras(EMMessage ms, int type, GroupChatB groupChat) {
        ms.setChatType(EMMessage.ChatType.GroupChat);
        ms.setAttribute("extra_group_name", groupChat.getName());
        ms.setAttribute("extra_group_avatar", groupChat.getAvatar_file_small_url());
        ms.setAttribute("extra_group_chat_id", groupChat.getId());
        ms.setAttribute("GroupReminder", "GroupReminder");
        ms.setAttribute("Reminder_type", type);
        ms.setAttribute("chat_from_nick_name", ControllerHub2.getChatManager().getUserDetail().getNickname());
        ms.setAttribute("Chat_SupportType", ChatExtraKeys.TYPE_NAMES[1]);
    }


}
