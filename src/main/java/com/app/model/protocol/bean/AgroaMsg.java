/*
 * Holds one room message as public fields: action and type strings, user and receiver ids, room
 * and seat data, gift, boom gift, red packet and PK payloads, an admin action, and room appearance
 * settings. The nested ActionType enum pairs each action constant with the lowercase string it
 * stands for. To match a string, compare it with getVelue(), because the enum has no lookup from a
 * string.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.PkActionInfoP;

public class AgroaMsg {
    public String action;
    public RManagerB admin;
    public int adminActionType;
    public String avatar_background_image_url;
    public Blasting_gift boom_gift;
    public String client_url;
    public String colorRandomNumber;
    public String content;
    public float duration;
    public int expire_time;
    public GiftNotifyB gift;
    public String gift_url;
    public int hide_room_seat;
    public String image_url;
    public boolean isBySelf;
    public boolean microphone;
    public String nickname;
    public PkActionInfoP pkInfo;
    public int proxy_id;
    public boolean publicChatLock;
    public String randomNumber;
    public int receive_uid;
    public Red_packet red_packet;
    public int remain_time;
    public String reprotAction;
    public int room_id;
    public LiveSeatB seatInfo;
    public String seat_background_image_small_url;
    public int service_time;
    public int sound_quality;
    public String themeUrl;
    public String title_background_image_url;
    public String type;
    public int use_role;
    public int user_id;
    public int webform_receive_uid;
    /**
     * MSG_FROM is a public int like the other fields and stays 0 until assigned.
     */
    public int MSG_FROM;

    /**
     * Constants are declared in a fixed order, so ordinal() and values() follow this listing, and
     * reordering changes both.
     */
    public enum ActionType {
        TEXT("text"),
        GIFT("gift"),
        CAR("car"),
        BOOM_GIFT("boom_gift"),
        RED_PACKET("red_packet"),
        SENDGIF("send_gif"),
        SENDTOPICMSG("send_topic_msg"),
        ENTER_ROOM("enter_room"),
        LEAVEROOM("leave_room"),
        MODIFYRSEAT("modify_seat"),
        MODIFYROOM("modify_room"),
        ROOMDES("room_des"),
        ROOMTHEME("room_theme"),
        ROOMADMIN("room_admin"),
        ROOMOPEN("room_open"),
        ROOMLOCK("room_lock"),
        ROOMNOTICE("room_notice"),
        PUBLICCHATLOCK("public_chat_lock"),
        MUTEMSG("mute_msg"),
        ALLOWMSG("allow_msg"),
        GAMENOTICE("game_notice"),
        INITIATE_PK("initiate_pk"),
        SOUND_QUALITY("sound_quality"),
        HIDDENALLSEAT("hidden_all_seat"),
        CHAT_OVER("chat_over");

        private String velue;

        /**
         * Each constant stores its string once here; for example GIFT.getVelue() returns "gift"
         * and CHAT_OVER.getVelue() returns "chat_over".
         */
        ActionType(String velue) {
            this.velue = velue;
        }

        public String getVelue() {
            return velue;
        }
    }
}
