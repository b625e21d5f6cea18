/*
 * Collects the string keys and small numeric ids used to read and write extra attributes on chat
 * messages, plus names for message kinds. NotificationHelper reads several of these keys from
 * incoming messages to decide whether to notify and how to word the notification: the group
 * reminder, share content, say-hi, group id and name, and sender or recipient nickname keys.
 */
package com.app.hx.notification;

/**
 * Holds only static constants and keeps no state, so the values are read directly through the
 * class name.
 */
public class ChatExtraKeys {
	
	public static final String GIF_URL = "gif_url";// 私信页表情数据
	public static final String SHARE_CONTENT_TYPE = "shareContent_type";
	public static final String SHARE_CONTENT_TITLE = "shareContent_title";
	public static final String SHARE_CONTENT_IMAGE = "shareContent_image";
	public static final String SHARE_CONTENT_CLICK_URL = "shareContent_ClickUrl";
	public static final String GIFT_REMINDER_TYPE = "gift_reminderType";
	public static final String GIFT_CHARM_NUM = "gift_charmNum";
	public static final String GIFT_SVGA_IMAGE_URL = "gift_svga_image_url";
	public static final String GIFT_IMAGE_URL = "gift_image_url";
	public static final String GIFT_NAME = "gift_name";
	public static final String CHAT_SUPPORT_TYPE = "Chat_SupportType";
	public static final String GAME_TYPE = "GameType";
	public static final String SHARE_TYPE = "ShareType";
	public static final String TALENT_INVITE_RESULT_TYPE = "TalentInviteResultType";
	public static final String TALENT_INVITE_TYPE = "TalentInviteType";
	
	public static final String CHAT_GAME_BEGIN_TIME = "chat_game_beginTime";
	public static final String CHAT_GAME_NAME = "chat_game_name";
	public static final String CHAT_GAME_ICON = "chat_game_Icon";
	public static final String CHAT_GAME_ID = "chat_game_id";
	public static final String CHAT_GAME_WINNER_AVATAR = "chat_game_winner_avatar";
	public static final String WINNER_ID = "winner_id";
	
	public static final String CHAT_RECOMMEND_GAME1 = "chat_recommend_game1";
	public static final String CHAT_RECOMMEND_GAME2 = "chat_recommend_game2";
	public static final String CHAT_RECOMMEND_GAME3 = "chat_recommend_game3";
	public static final String CHAT_IF_VIDEO_INVITE_CHAT = "chat_if_video_invite_chat";
	public static final String IS_VOICE_CALL = "is_voice_call";
	public static final String CHAT_INVITE_GIFT = "chat_invite_gift";
	public static final String CHAT_TALENT_INVITE_BEGIN_TIME = "chat_talent_invite_begin_time";
	public static final String REMINDER_SYSTEM_NOTIFY = "Reminder_systemNotify";
	public static final String REMINDER_SYSTEM_NOTIFY_TEXT_COLOR = "Reminder_systemNotify_textColor";
	public static final String CHAT_TALENT_INVITE_USER_IF_SHOW = "chat_talent_invite_user_if_show";
	public static final String GIVE_GIFT_TYPE = "give_gift_type";
	public static final String CHAT_IS_SAY_HI_MES = "chat_is_say_hi_mes";
	public static final String IS_VIDEO_CALL = "is_video_call";
	public static final String MESSAGE_RECALL = "message_recall";
	public static final String EM_IS_BIG_EXPRESSION = "em_is_big_expression";//表情
	public static final String EM_EXPRESSION_ID = "em_expression_id";
	public static final String EM_AT_LIST = "em_at_list";
	public static final String ALL = "ALL";
	
	/**
	 * REMINDER_TYPE_ID, GIF_TYPE_ID and GIFT_TYPE_ID equal the positions of "ReminderType",
	 * "GifType" and "GiftType" in TYPE_NAMES, so TYPE_NAMES[GIFT_TYPE_ID] is "GiftType".
	 */
	public static final int REMINDER_TYPE_ID = 1;
	
	public static final int GIF_TYPE_ID = 2;
	
	public static final int GIFT_TYPE_ID = 3;
	
	public static final String CHAT_TYPE = "chatType";
	
	public static final String USER_ID = "userId";
	
	/**
	 * NotificationHelper titles a one-to-one notification with the value under CHAT_FROM_NICK_NAME
	 * for a received message and under CHAT_TO_NICK_NAME for a sent one, falling back to an empty
	 * string.
	 */
	public static final String CHAT_TO_NICK_NAME = "chat_to_nick_name";
	
	public static final String CHAT_TO_AVATAR = "chat_to_avatar";
	
	public static final String CHAT_FROM_NICK_NAME = "chat_from_nick_name";
	
	public static final String CHAT_FROM_AVATAR = "chat_from_avatar";
	
	public static final String CP_CHAT="CP_chat";

	public static final String MATCHING_CHAT="matching_chat";
	
	public static final String EXTRA_GROUP_FROM_USER_ID = "extra_group_from_user_id";

	/**
	 * NotificationHelper reads this as an int with a default of -1. Only a value above zero makes
	 * it treat a message as a group message and use EXTRA_GROUP_NAME as the title.
	 */
	public static final String EXTRA_GROUP_CHAT_ID = "extra_group_chat_id";

	public static final String EXTRA_GROUP_AVATAR = "extra_group_avatar";

	public static final String EXTRA_GROUP_NAME = "extra_group_name";

	/**
	 * Index 0 is the plain message kind, which has no id constant of its own. Entries 4 to 7 reuse
	 * the share, game and talent invite key strings as their names.
	 */
	public static final String[] TYPE_NAMES = new String[]{"NormalType", "ReminderType", "GifType", "GiftType", SHARE_TYPE, GAME_TYPE,TALENT_INVITE_RESULT_TYPE,TALENT_INVITE_TYPE};

	public static final String REMINDER_ROLE = "Reminder_role";

	public static final String REMINDER_TYPE_EXTRA = "Reminder_type";
	/**
	 * A non-empty value under this key marks a group reminder. notifyIfAllowed posts nothing for
	 * such messages, and the group summary shows their text in brackets.
	 */
	public static final String GROUP_REMINDER = "GroupReminder";

	public static final String CHAT_BE_OPERATED_NAME = "chat_beOperatedname";// 被操作者的昵称
}
