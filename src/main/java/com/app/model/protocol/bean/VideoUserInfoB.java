/*
 * Public, mutable fields for a video user's profile: age, avatars, description, id, follow flag,
 * nickname, segment and sex.
 */
package com.app.model.protocol.bean;

public class VideoUserInfoB {
    public int age;
    public String avatar_100x100_url;
    public String avatar_small_url;
    public String description;
    public int id;
    public boolean is_follow;
    public String nickname;
    public String segment;
    public int sex;
}
