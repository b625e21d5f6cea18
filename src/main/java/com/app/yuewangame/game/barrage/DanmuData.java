/*
 * Plain holder for one barrage's user ID, nickname, avatar URL and content, set through its
 * constructor or its public fields.
 */
package com.app.yuewangame.game.barrage;

/**
 * 弹幕信息
 */
public class DanmuData {
    //用户ID
    public long userId;
    //昵称
    public String nickname;
    //头像地址
    public String avatarUrl;
    //弹幕内容
    public String content;

    public DanmuData(long userId, String nickname, String avatarUrl, String content) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.content = content;
    }
}
