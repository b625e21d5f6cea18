/*
 * Holds one chat group and the current user's relation to it: group identity, name and
 * introduction, join and remind types, member and manager counts, unread count, role, and chat,
 * member and invite flags. It extends BaseProtocol, so the same object also carries the base
 * response fields. Identity, name, introduction, join type, avatar and user id have setters, as do
 * can_chat, is_member and seletor. Those can change after loading, while the counts, role and type
 * stay as received.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

public class GroupChatB extends BaseProtocol {
    private String avatar_file_small_url;
    private String created_at_text;
    /**
     * group_id is a String and id is an int; they are separate fields, and neither is derived from
     * the other.
     */
    private String group_id;
    private int id;
    private String introduce;
    private String join_type;
    private int manager_num;
    private String name;
    private int remind_type;
    private int role;
    private int type;
    /**
     * uid is a String and user_id is an int; only user_id has a setter.
     */
    private String uid;
    private int unread_num;
    private int user_id;
    private int user_number;
    private boolean can_chat;
    private boolean chat;
    private boolean is_invite;
    private boolean is_member;
    /**
     * seletor defaults to false and changes only through setSeletor in this class.
     */
    private boolean seletor;

    public String getAvatar_file_small_url() {
        return avatar_file_small_url;
    }

    public void setAvatar_file_small_url(String avatar_file_small_url) {
        this.avatar_file_small_url = avatar_file_small_url;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getJoin_type() {
        return join_type;
    }

    public void setJoin_type(String join_type) {
        this.join_type = join_type;
    }

    public int getManager_num() {
        return manager_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRemind_type() {
        return remind_type;
    }

    public int getRole() {
        return role;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public int getUnread_num() {
        return unread_num;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_number() {
        return user_number;
    }

    public boolean isCan_chat() {
        return can_chat;
    }

    public void setCan_chat(boolean can_chat) {
        this.can_chat = can_chat;
    }

    public boolean isChat() {
        return chat;
    }

    public boolean isIs_invite() {
        return is_invite;
    }

    public boolean isIs_member() {
        return is_member;
    }

    public void setIs_member(boolean is_member) {
        this.is_member = is_member;
    }

    public boolean isSeletor() {
        return seletor;
    }

    public void setSeletor(boolean seletor) {
        this.seletor = seletor;
    }
}
