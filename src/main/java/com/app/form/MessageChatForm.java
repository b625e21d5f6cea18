/*
 * Holds the data for one chat. The other user's id, nickname and avatar are public fields. The
 * chat type, group chat, game list, entry status, origin and two flags are private, each with a
 * plain getter and setter. No accessor checks or transforms its value, so unset ints and flags
 * read as 0 and false and unset objects read as null.
 */
package com.app.form;

import com.app.model.form.Form;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.MatchGameB;

import java.util.List;

/**
 * 聊天Form
 */
public class MessageChatForm extends Form {

    public String toUserId;
    public String toNickName;
    public String toUserAvatar;

    private String chatType;
    private GroupChatB groupChat;
    private List<MatchGameB.GamesBean> gameList;
    private int inStatus;
    private String whereFrom;
    private boolean greetsb;
    private boolean is_send_recommend_game;

    /**
     * The no-argument form leaves every field unset. The group-chat form sets only groupChat.
     */
    public MessageChatForm() {
    }

    public MessageChatForm(GroupChatB groupChat) {
        this.groupChat = groupChat;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public GroupChatB getGroupChat() {
        return groupChat;
    }

    public void setGroupChat(GroupChatB groupChat) {
        this.groupChat = groupChat;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show in this form.
     */
    public List<MatchGameB.GamesBean> getGameList() {
        return gameList;
    }

    public void setGameList(List<MatchGameB.GamesBean> gameList) {
        this.gameList = gameList;
    }

    public int getInStatus() {
        return inStatus;
    }

    public void setInStatus(int inStatus) {
        this.inStatus = inStatus;
    }

    public String getWhereFrom() {
        return whereFrom;
    }

    public void setWhereFrom(String whereFrom) {
        this.whereFrom = whereFrom;
    }

    public boolean isGreetsb() {
        return greetsb;
    }

    public void setGreetsb(boolean greetsb) {
        this.greetsb = greetsb;
    }

    public boolean isIs_send_recommend_game() {
        return is_send_recommend_game;
    }

    public void setIs_send_recommend_game(boolean is_send_recommend_game) {
        this.is_send_recommend_game = is_send_recommend_game;
    }

}
