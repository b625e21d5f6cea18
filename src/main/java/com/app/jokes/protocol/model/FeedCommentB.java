/*
 * Holds one comment on a feed: who wrote it, its text and time, and its like state. Only is_liked,
 * like_users_num and has have setters, so the like state can be changed in place on the same
 * object. The has field starts true, so every comment filled the normal way counts as a real one
 * until setHas(false) marks it otherwise.
 */
package com.app.jokes.protocol.model;

import com.app.model.protocol.BaseProtocol;

/**
 * 动态评论
 */
public class FeedCommentB extends BaseProtocol {
    private String id;
    private int user_id;
    private String nickname;
    private String avatar_small_url;
    private int sex;
    private int age;
    private String content;
    private int created_at;
    private boolean is_liked;
    private int like_users_num;

    // false只用于渲染空视图
    private boolean has = true;

    public String getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_small_url() {
        return avatar_small_url;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getContent() {
        return content;
    }

    public int getCreated_at() {
        return created_at;
    }

    public boolean isIs_liked() {
        return is_liked;
    }

    public void setIs_liked(boolean is_liked) {
        this.is_liked = is_liked;
    }

    public int getLike_users_num() {
        return like_users_num;
    }

    public void setLike_users_num(int like_users_num) {
        this.like_users_num = like_users_num;
    }

    public boolean isHas() {
        return has;
    }

    public void setHas(boolean has) {
        this.has = has;
    }
}
