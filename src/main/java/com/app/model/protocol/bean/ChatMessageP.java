/*
 * Holds one mutable chat message: text content and a content_type string, optional payloads for an
 * emoji, a file, a game, a game list and a gift, and the room and user ids. Every field has a
 * setter, and all but giftB have a getter. Nothing here checks that the payload that is set
 * matches content_type, so callers must keep the two consistent.
 */
package com.app.model.protocol.bean;

import com.app.model.protocol.BaseProtocol;

import java.util.List;

public class ChatMessageP extends BaseProtocol {
    private String content;
    private String content_type;
    private EmojiB emojiB;
    private String file;
    private List<MatchGameB.GamesBean> gameList;
    private GamesB gamesB;
    private int is_greet;
    private int room_id;
    private int user_id;
    private GiftB giftB;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public EmojiB getEmojiB() {
        return emojiB;
    }

    public void setEmojiB(EmojiB emojiB) {
        this.emojiB = emojiB;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public List<MatchGameB.GamesBean> getGameList() {
        return gameList;
    }

    /**
     * Keeps the passed list reference itself, so later changes to that list show in getGameList().
     */
    public void setGameList(List<MatchGameB.GamesBean> gameList) {
        this.gameList = gameList;
    }

    public GamesB getGamesB() {
        return gamesB;
    }

    public void setGamesB(GamesB gamesB) {
        this.gamesB = gamesB;
    }

    public int getIs_greet() {
        return is_greet;
    }

    /**
     * is_greet is an int flag, not a boolean.
     */
    public void setIs_greet(int is_greet) {
        this.is_greet = is_greet;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setGiftB(GiftB giftB) {
        this.giftB = giftB;
    }
}
