/*
 * Holds a decoded group-chat reply on top of BaseListProtocol: banners, a notice string, a single
 * chat and a list of chats, one user and a list of users, plus a message object. Each field is
 * private and reached only through a matching getter and setter, with nothing derived or checked.
 */
package com.app.model.protocol;

import com.app.model.protocol.bean.BannerB;
import com.app.model.protocol.bean.CpMessageB;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.UserSimpleB;

import java.util.List;

public class GroupChatP extends BaseListProtocol {
    private List<BannerB> banners;

    private CpMessageB cp_messages;
    private String system_notice;
    private List<UserSimpleB> users;
    /**
     * group_chat holds one chat while group_chats below holds many; they are set separately and
     * never kept in step.
     */
    private GroupChatB group_chat;
    private UserSimpleB user;

    private List<GroupChatB> group_chats;

    public List<BannerB> getBanners() {
        return banners;
    }

    /**
     * Setters keep the given list itself, so later edits to that list show through getBanners; the
     * same holds for users and group_chats.
     */
    public void setBanners(List<BannerB> banners) {
        this.banners = banners;
    }

    public CpMessageB getCp_messages() {
        return cp_messages;
    }

    public void setCp_messages(CpMessageB cp_messages) {
        this.cp_messages = cp_messages;
    }

    public String getSystem_notice() {
        return system_notice;
    }

    public void setSystem_notice(String system_notice) {
        this.system_notice = system_notice;
    }

    public List<UserSimpleB> getUsers() {
        return users;
    }

    public void setUsers(List<UserSimpleB> users) {
        this.users = users;
    }

    public GroupChatB getGroup_chat() {
        return group_chat;
    }

    public void setGroup_chat(GroupChatB group_chat) {
        this.group_chat = group_chat;
    }

    public UserSimpleB getUser() {
        return user;
    }

    public void setUser(UserSimpleB user) {
        this.user = user;
    }

    public List<GroupChatB> getGroup_chats() {
        return group_chats;
    }

    public void setGroup_chats(List<GroupChatB> group_chats) {
        this.group_chats = group_chats;
    }
}
