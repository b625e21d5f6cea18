/*
 * Carries one message record whose action string selects the kind of message, together with the
 * fields each kind fills in, all exposed through public fields or getter and setter pairs. It
 * implements Parcelable so records can travel in Android Parcels. writeToParcel lays out the
 * primitive and string fields in a fixed sequence, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence. Nested object fields are not written, so
 * a rebuilt copy lacks them. Predicate methods sort a given action or the notify_type field into
 * groups.
 */
package com.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.model.protocol.PkActionInfoP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.Blasting_gift;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.model.protocol.bean.MatchGameB;
import com.app.model.protocol.bean.RankNoticeB;
import com.app.model.protocol.bean.Red_packet;
import com.app.model.protocol.bean.SimpleSeatAgoraInfoB;

import java.util.List;

public class WebSocketMsgForm implements Parcelable {

    /**
     * These and the ACTION_ constants below are the action values compared with String.equals;
     * only some of them are grouped by isVirtualAction and isWebAction, and references must use
     * the constant names exactly as spelled.
     */
    public static final String ACATION_LIGHT_SEND_GIFT_NOTICE = "light_send_gift_notice";   //轻量级礼物动画
    public static final String ACATION_ROOM_EXPRESSION_NOTICE = "room_expression_notice";   //表情消息
    public static final String ACATION_RANK_LIST_NOTICE = "room_rank_list_notice";   //排行榜消息

    public static final String ACTION_ROOM_NOTICE = "room_notice";
    public static final String ACTION_SEND_GIFT = "send_gift"; //礼物
    public static final String ACTION_SINK_NOTICE = "sink_notice";
    public static final String ACTION_ENTER_ROOM = "enter_room"; //进房
    public static final String ACTION_UP = "up"; //上麦
    public static final String ACTION_DOWN = "down"; //下麦
    public static final String ACTION_PK = "pk";
    public static final String ACTION_RED_PACKET = "red_packet"; //红包
    public static final String ACTION_BRODCAST_NOTICE = "brodcast_notice"; //广播
    public static final String ACTION_BOOM_GIFT = "boom_gift";
    public static final String ACTION_MATCH_NOTICE = "match_notice";
    public static final String ACTION_GAME_MATCH = "game_match";

    public static final String ACTION_UNREAD_MESSAGE_NOTICE = "unread_message_notice";//未读消息提醒
    public static final String ACTION_GAME_USER_MATCH = "game_user_match";
    /**
     * An ordinary instance field despite sitting among the constants; it is parceled between
     * proxy_id and expire_time and is reached only through setSegment and getSegment.
     */
    private String segment;
    public static final String ACTION_SEND_TOPIC_MSG = "send_topic_msg";
    public static final String ACTION_GROUP_CHAT_SYSTEM_MESSAGE = "group_chat_system_message";

    /**
     * Public fields such as action, user_id and content can be read directly or through their
     * getters, and both routes touch the same storage.
     */
    public String action;
    public int user_id;
    public String channel_name;
    public SimpleSeatAgoraInfoB room_seat;
    public int receiver_id;
    private String nickname;
    private int sex;
    private String avatar_url;
    private String avatar_small_url;
    private String title;
    public String content;
    public String content_type;
    private List<String> brodcasts;

    private String notify_type;
    private int proxy_id;

    public int expire_time;
    public String client_url;
    public String image_url;
    public String type;
    public String msg;
    public String message_id;
    public String message_ids;
    public int message_num;
    private String url;
    private String group_id;
    private int group_chat_id;

    private int game_id;
    private String game_icon_small_url;
    private String game_name;

    /**
     * These object fields, like room_seat and rank_info, are never written by writeToParcel, so a
     * copy rebuilt from a Parcel holds null in them and callers needing them must set them again.
     */
    private UserDetailP user_info;
    private GiftNotifyB gift;
    private GiftNotifyB user_car_gift;
    private Red_packet red_packet;
    private Blasting_gift boom_gift;
    private PkActionInfoP pk_history;
    private List<MatchGameB.GamesBean> games;

    private int treasure_box_key_num;
    /**
     * Starts true only for records made with the no-argument constructor; the Parcel constructor
     * replaces it with the stored flag.
     */
    private boolean is_send_recommend_game = true;
    public int room_id;
    private String key;
    private String replace_key;
    private int continue_num;
    private int continue_start_num;
    private int continue_end_num;
    /**
     * Public and without getter or setter; it stays null until assigned directly and is not
     * carried across a Parcel.
     */
    public RankNoticeB.ContentInfo rank_info = null;

    public WebSocketMsgForm() {
    }

    /**
     * Reads values in the order writeToParcel wrote them; a Parcel stores no field names, so
     * adding, removing or moving a read here without the same change there shifts every later
     * value into the wrong field.
     */
    protected WebSocketMsgForm(Parcel in) {
        action = in.readString();
        user_id = in.readInt();
        channel_name = in.readString();
        receiver_id = in.readInt();
        nickname = in.readString();
        sex = in.readInt();
        avatar_url = in.readString();
        avatar_small_url = in.readString();
        title = in.readString();
        content = in.readString();
        content_type = in.readString();
        // createStringArrayList gives back null when writeStringList was handed null, so an absent
        // brodcasts list stays null after the round trip.
        brodcasts = in.createStringArrayList();
        notify_type = in.readString();
        proxy_id = in.readInt();
        segment = in.readString();
        expire_time = in.readInt();
        client_url = in.readString();
        image_url = in.readString();
        type = in.readString();
        msg = in.readString();
        message_id = in.readString();
        message_ids = in.readString();
        message_num = in.readInt();
        url = in.readString();
        group_id = in.readString();
        group_chat_id = in.readInt();
        game_id = in.readInt();
        game_icon_small_url = in.readString();
        game_name = in.readString();
        treasure_box_key_num = in.readInt();
        is_send_recommend_game = in.readByte() != 0x00;
        room_id = in.readInt();
        key = in.readString();
        replace_key = in.readString();
        continue_num = in.readInt();
        continue_start_num = in.readInt();
        continue_end_num = in.readInt();
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getSegment() {
        return segment;
    }

    /**
     * Tests the argument rather than the action field, and calls equals on it, so a null argument
     * throws NullPointerException. Seven actions return true: enter_room, send_topic_msg,
     * send_gift, up, down, room_notice and room_expression_notice; for example "up" gives true
     * while "pk" gives false.
     */
    public boolean isVirtualAction(String action) {
        return action.equals(ACTION_ENTER_ROOM) ||
                action.equals(ACTION_SEND_TOPIC_MSG) ||
                action.equals(ACTION_SEND_GIFT) ||
                action.equals(ACTION_UP) ||
                action.equals(ACTION_DOWN) ||
                action.equals(ACTION_ROOM_NOTICE) ||
                action.equals(ACATION_ROOM_EXPRESSION_NOTICE)
                ;
    }

    /**
     * Same null rule as isVirtualAction; true only for boom_gift, red_packet and pk, none of which
     * isVirtualAction accepts, so no action string is true for both.
     */
    public boolean isWebAction(String action) {
        return action.equals(ACTION_BOOM_GIFT) ||
                action.equals(ACTION_RED_PACKET) ||
                action.equals(ACTION_PK);
    }


    public int getContinue_start_num() {
        return continue_start_num;
    }

    public void setContinue_start_num(int continue_start_num) {
        this.continue_start_num = continue_start_num;
    }

    public int getContinue_end_num() {
        return continue_end_num;
    }

    public void setContinue_end_num(int continue_end_num) {
        this.continue_end_num = continue_end_num;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getReplace_key() {
        return replace_key;
    }

    public void setReplace_key(String replace_key) {
        this.replace_key = replace_key;
    }

    public int getContinue_num() {
        return continue_num;
    }

    public void setContinue_num(int continue_num) {
        this.continue_num = continue_num;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_icon_small_url() {
        return game_icon_small_url;
    }

    public void setGame_icon_small_url(String game_icon_small_url) {
        this.game_icon_small_url = game_icon_small_url;
    }

    /**
     * Reads the same field as is_send_recommend_game below; the two getters return identical
     * values.
     */
    public boolean isIs_send_recommend_game() {
        return is_send_recommend_game;
    }

    public boolean is_send_recommend_game() {
        return is_send_recommend_game;
    }

    public void setIs_send_recommend_game(boolean is_send_recommend_game) {
        this.is_send_recommend_game = is_send_recommend_game;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getGroup_chat_id() {
        return group_chat_id;
    }

    public void setGroup_chat_id(int group_chat_id) {
        this.group_chat_id = group_chat_id;
    }

    public UserDetailP getUser_info() {
        return user_info;
    }

    public void setUser_info(UserDetailP user_info) {
        this.user_info = user_info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GiftNotifyB getGift() {
        return gift;
    }

    public void setGift(GiftNotifyB gift) {
        this.gift = gift;
    }

    public int getProxy_id() {
        return proxy_id;
    }

    public void setProxy_id(int proxy_id) {
        this.proxy_id = proxy_id;
    }

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNotify_type() {
        return notify_type;
    }

    public void setNotify_type(String notify_type) {
        this.notify_type = notify_type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public SimpleSeatAgoraInfoB getRoom_seat() {
        return room_seat;
    }

    public void setRoom_seat(SimpleSeatAgoraInfoB room_seat) {
        this.room_seat = room_seat;
    }

    public int getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(int receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public void setAvatar_small_url(String avatar_small_url) {
        this.avatar_small_url = avatar_small_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public GiftNotifyB getUser_car_gift() {
        return user_car_gift;
    }

    public Red_packet getRed_packet() {
        return red_packet;
    }

    public void setRed_packet(Red_packet red_packet) {
        this.red_packet = red_packet;
    }

    public Blasting_gift getBoom_gift() {
        return boom_gift;
    }

    public void setBoom_gift(Blasting_gift boom_gift) {
        this.boom_gift = boom_gift;
    }

    public PkActionInfoP getPk_history() {
        return pk_history;
    }

    public void setPk_history(PkActionInfoP pk_history) {
        this.pk_history = pk_history;
    }

    public void setUser_car_gift(GiftNotifyB user_car_gift) {
        this.user_car_gift = user_car_gift;
    }

    public List<MatchGameB.GamesBean> getGames() {
        return games;
    }

    public void setGames(List<MatchGameB.GamesBean> games) {
        this.games = games;
    }

    public List<String> getBrodcasts() {
        return brodcasts;
    }

    public void setBrodcasts(List<String> brodcasts) {
        this.brodcasts = brodcasts;
    }

    public int getTreasure_box_key_num() {
        return treasure_box_key_num;
    }

    public void setTreasure_box_key_num(int treasure_box_key_num) {
        this.treasure_box_key_num = treasure_box_key_num;
    }

    /**
     * Prints only action, user_id, channel_name, room_seat, receiver_id, nickname, sex, the two
     * avatar urls and content; every other field is left out of the text.
     */
    @Override
    public String toString() {
        return "WebSocketMsgForm{" +
                "action='" + action + '\'' +
                ", user_id=" + user_id +
                ", channel_name='" + channel_name + '\'' +
                ", room_seat=" + room_seat +
                ", receiver_id=" + receiver_id +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", avatar_url='" + avatar_url + '\'' +
                ", avatar_small_url='" + avatar_small_url + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    /**
     * Zero tells Android that no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here defines the Parcel layout that the Parcel constructor reads back;
     * flags is ignored and only primitive, string and string-list fields are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeInt(user_id);
        dest.writeString(channel_name);
        dest.writeInt(receiver_id);
        dest.writeString(nickname);
        dest.writeInt(sex);
        dest.writeString(avatar_url);
        dest.writeString(avatar_small_url);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(content_type);
        // writeStringList records a null list distinctly so the reader can restore null instead of
        // an empty list.
        dest.writeStringList(brodcasts);
        dest.writeString(notify_type);
        dest.writeInt(proxy_id);
        dest.writeString(segment);
        dest.writeInt(expire_time);
        dest.writeString(client_url);
        dest.writeString(image_url);
        dest.writeString(type);
        dest.writeString(msg);
        dest.writeString(message_id);
        dest.writeString(message_ids);
        dest.writeInt(message_num);
        dest.writeString(url);
        dest.writeString(group_id);
        dest.writeInt(group_chat_id);
        dest.writeInt(game_id);
        dest.writeString(game_icon_small_url);
        dest.writeString(game_name);
        dest.writeInt(treasure_box_key_num);
        dest.writeInt(is_send_recommend_game ? 1 : 0);
        dest.writeInt(room_id);
        dest.writeString(key);
        dest.writeString(replace_key);
        dest.writeInt(continue_num);
        dest.writeInt(continue_start_num);
        dest.writeInt(continue_end_num);
    }

    /**
     * Android finds this static field by name when unparceling; createFromParcel hands the Parcel
     * to the protected constructor, and newArray returns an array of the requested size whose
     * slots are all null.
     */
    public static final Parcelable.Creator<WebSocketMsgForm> CREATOR = new Parcelable.Creator<WebSocketMsgForm>() {
        @Override
        public WebSocketMsgForm createFromParcel(Parcel in) {
            return new WebSocketMsgForm(in);
        }

        @Override
        public WebSocketMsgForm[] newArray(int size) {
            return new WebSocketMsgForm[size];
        }
    };

    /**
     * Tests the argument, not the field; TextUtils.isEmpty makes null or empty input return false
     * instead of throwing. True for game_agree, game_refuse, game_cancel and game_leave_chat; for
     * example "game_cancel" gives true and "game_match" gives false.
     */
    public boolean isGameTypeMsg(String action) {
        if (!TextUtils.isEmpty(action) && (action.equals("game_agree") || action.equals("game_refuse")
                || action.equals("game_cancel") || action.equals("game_leave_chat")
                || action.equals("game_refuse"))) {
            return true;
        }
        return false;
    }

    /**
     * Works on the notify_type field instead of an argument; checking for null first makes a
     * missing notify_type return false, and only the exact string "ptp" returns true.
     */
    public boolean isptpTypeMsg() {
        if (getNotify_type() != null && getNotify_type().equals("ptp")) {
            return true;
        }
        return false;
    }
}
