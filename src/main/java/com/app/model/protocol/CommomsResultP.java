/*
 * Holds a decoded server reply of counters, flags, image URLs, menu lists and agreement text, read
 * and written through plain accessors or, for several lists and the poster, through public fields.
 * Two derived checks, hasConversationMsg and hasNewMsg, combine the counters into yes/no answers,
 * and nothing else in the class computes from its data. Unset ints read as 0, booleans as false
 * and object fields as null.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.GreetInfoB;
import com.app.model.protocol.bean.LastFeedInfoB;
import com.app.model.protocol.bean.PosterB;
import com.app.model.protocol.bean.RoomsTypeB;
import com.app.model.protocol.bean.SystemUserB;

import java.util.List;

public class CommomsResultP extends BaseProtocol {

    private int id;

    /**
     * True when unread_num or feed_message_num is above zero; friend requests and group-chat
     * applications are ignored here, so unread 0, feed 0 and new_friend_num 2 gives false.
     */
    public boolean hasConversationMsg() {
        return unread_num > 0 || feed_message_num > 0;
    }

    /**
     * Widens hasConversationMsg with group-chat applications and friend requests, so unread 0,
     * feed 0, apply 0 and new_friend_num 2 gives true. new_followed_num is not counted, and a
     * negative count behaves like zero.
     */
    public boolean hasNewMsg() {
        return unread_num > 0 || apply_add_group_chat_user_num > 0 || new_friend_num > 0 || feed_message_num >  0;
    }

    private LastFeedInfoB last_feed_info;
    // 菜单配置信息
    public List<MenuConfig> menu_config;

    /**
     * Explicitly false until setClearMsg changes it; only its accessors touch it.
     */
    private boolean clearMsg = false;
    // 未读消息数
    private int unread_num;
    // 申请加入群聊的用户消息条数
    private int apply_add_group_chat_user_num;
    // 加好友申请条数
    private int new_friend_num;
    // 动态消息条数
    private int feed_message_num;
    // 新关注数
    private int new_followed_num;

    // 新座驾
    private boolean has_new_car;
    // 是否需要更新标签
    private boolean need_update_tag;
    // 新饰品
    private boolean has_new_ornament;
    // 麦上用户背景
    private String seat_background_image_small_url;
    // 主题图片
    private String theme_image_url;
    // 官网
    private String official_website;
    // 作为顶部的标题背景
    private String title_background_image_url;
    // 作为头像展示时背景
    private String avatar_background_image_url;

    // 二维码图片
    private String qr_code_image_url;

    // 默认选中的tab
    private int default_tab_index;

    /**
     * One configurable menu entry: a visibility flag, false unless set, plus title, url and icon
     * strings that stay null until set.
     */
    public static class MenuConfig {
        private boolean show;
        private String title;
        private String url;
        private String icon;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Public with no accessor, so callers read and assign the list directly.
     */
    public List<RoomsTypeB> types;

    /**
     * Likewise public only, with no getter or setter.
     */
    public PosterB poster;

    private GreetInfoB greet_info;
    private SystemUserB system_user;

    private String agreement_title;

    private String agreement_content;

    /**
     * Public and also exposed through getProduct_menus and setProduct_menus, which read and
     * replace this same reference.
     */
    public List<RoomsTypeB> product_menus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public LastFeedInfoB getLast_feed_info() {
        return last_feed_info;
    }

    public void setLast_feed_info(LastFeedInfoB last_feed_info) {
        this.last_feed_info = last_feed_info;
    }

    /**
     * Stored but left out of both hasConversationMsg and hasNewMsg.
     */
    public int getNew_followed_num() {
        return new_followed_num;
    }

    public void setNew_followed_num(int new_followed_num) {
        this.new_followed_num = new_followed_num;
    }

    public boolean isHas_new_car() {
        return has_new_car;
    }

    public void setHas_new_car(boolean has_new_car) {
        this.has_new_car = has_new_car;
    }

    public boolean isNeed_update_tag() {
        return need_update_tag;
    }

    public void setNeed_update_tag(boolean need_update_tag) {
        this.need_update_tag = need_update_tag;
    }

    public boolean isHas_new_ornament() {
        return has_new_ornament;
    }

    public void setHas_new_ornament(boolean has_new_ornament) {
        this.has_new_ornament = has_new_ornament;
    }

    public String getSeat_background_image_small_url() {
        return seat_background_image_small_url;
    }

    public void setSeat_background_image_small_url(String seat_background_image_small_url) {
        this.seat_background_image_small_url = seat_background_image_small_url;
    }

    public String getTheme_image_url() {
        return theme_image_url;
    }

    public void setTheme_image_url(String theme_image_url) {
        this.theme_image_url = theme_image_url;
    }

    public GreetInfoB getGreet_info() {
        return greet_info;
    }

    public void setGreet_info(GreetInfoB greet_info) {
        this.greet_info = greet_info;
    }

    public SystemUserB getSystem_user() {
        return system_user;
    }

    public void setSystem_user(SystemUserB system_user) {
        this.system_user = system_user;
    }

    public boolean isClearMsg() {
        return clearMsg;
    }

    public void setClearMsg(boolean clearMsg) {
        this.clearMsg = clearMsg;
    }

    public int getApply_add_group_chat_user_num() {
        return apply_add_group_chat_user_num;
    }

    /**
     * Counts only toward hasNewMsg, not hasConversationMsg.
     */
    public void setApply_add_group_chat_user_num(int apply_add_group_chat_user_num) {
        this.apply_add_group_chat_user_num = apply_add_group_chat_user_num;
    }

    public int getNew_friend_num() {
        return new_friend_num;
    }

    /**
     * Counts only toward hasNewMsg, not hasConversationMsg.
     */
    public void setNew_friend_num(int new_friend_num) {
        this.new_friend_num = new_friend_num;
    }

    public int getFeed_message_num() {
        return feed_message_num;
    }

    /**
     * Counted by both derived checks, so any positive value makes both return true.
     */
    public void setFeed_message_num(int feed_message_num) {
        this.feed_message_num = feed_message_num;
    }

    public List<RoomsTypeB> getProduct_menus() {
        return product_menus;
    }

    public void setProduct_menus(List<RoomsTypeB> product_menus) {
        this.product_menus = product_menus;
    }

    /**
     * Counted by both derived checks; a positive value alone makes each return true.
     */
    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

    public int getUnread_num() {
        return unread_num;
    }

    /**
     * Returns the same list held by the public menu_config field, so a change made through either
     * path is seen by the other.
     */
    public List<MenuConfig> getMenu_config() {
        return menu_config;
    }

    public void setMenu_config(List<MenuConfig> menu_config) {
        this.menu_config = menu_config;
    }

    public void setOfficial_website(String official_website) {
        this.official_website = official_website;
    }

    public String getOfficial_website() {
        return official_website;
    }

    public String getTitle_background_image_url() {
        return title_background_image_url;
    }

    public void setTitle_background_image_url(String title_background_image_url) {
        this.title_background_image_url = title_background_image_url;
    }

    public String getAvatar_background_image_url() {
        return avatar_background_image_url;
    }

    public void setAvatar_background_image_url(String avatar_background_image_url) {
        this.avatar_background_image_url = avatar_background_image_url;
    }

    public String getQr_code_image_url() {
        return qr_code_image_url;
    }

    public void setQr_code_image_url(String qr_code_image_url) {
        this.qr_code_image_url = qr_code_image_url;
    }

    /**
     * Reads 0 when the reply never set it.
     */
    public int getDefault_tab_index() {
        return default_tab_index;
    }

    public void setDefault_tab_index(int default_tab_index) {
        this.default_tab_index = default_tab_index;
    }

    /**
     * Agreement title and content are independent strings; either may be null while the other is
     * set.
     */
    public String getAgreement_content() {
        return agreement_content;
    }

    public void setAgreement_content(String agreement_content) {
        this.agreement_content = agreement_content;
    }

    public String getAgreement_title() {
        return agreement_title;
    }

    public void setAgreement_title(String agreement_title) {
        this.agreement_title = agreement_title;
    }
}
