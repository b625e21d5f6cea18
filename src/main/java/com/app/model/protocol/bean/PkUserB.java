/*
 * Holds one side of a match: avatar URL, id and nickname read-only, plus a score that setScore
 * overwrites with no bounds check.
 */
package com.app.model.protocol.bean;

public class PkUserB {
    private String avatar_small_url;
    private int id;
    private String nickname;
    private int score;

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
